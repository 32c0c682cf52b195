/*
 * Registers CreateTemplateGroupFragmentViewModel with Hilt's ViewModel support: BindsModule puts
 * the instance into a ViewModel map keyed by its class name, and KeyModule adds the same name to a
 * set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateTemplateGroupFragmentViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private CreateTemplateGroupFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from provide name the same class and must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel")
    public abstract ViewModel binds(CreateTemplateGroupFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.CreateTemplateGroupFragmentViewModel";
    }
  }
}
