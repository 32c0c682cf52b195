/*
 * Registers CategoriesViewModel with Hilt's view model lookup. BindsModule maps the instance under
 * the class's full name, and KeyModule adds that name to the key set.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoriesViewModel_HiltModules {
  private CategoriesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The same string is returned by KeyModule.provide, which pairs the map entry with its key.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel")
    public abstract ViewModel binds(CategoriesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.CategoriesViewModel";
    }
  }
}
