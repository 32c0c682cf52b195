/*
 * Registers PartnersFragmentViewModel with Dagger. BindsModule places it in a map of ViewModel
 * under its fully qualified class name, and KeyModule adds the same name to a set of strings. Both
 * strings must match each other and the class's real name.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartnersFragmentViewModel_HiltModules {
  /**
   * The constructors are private, so neither the holder nor the modules can be created; Dagger
   * uses only their abstract and static methods.
   */
  private PartnersFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel")
    public abstract ViewModel binds(PartnersFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel";
    }
  }
}
