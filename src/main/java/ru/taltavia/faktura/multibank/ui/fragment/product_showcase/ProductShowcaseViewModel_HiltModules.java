/*
 * Hilt modules that register ProductShowcaseViewModel. BindsModule binds it into a string-keyed
 * map of ViewModels, and KeyModule adds the same class-name string to a set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductShowcaseViewModel_HiltModules {
  private ProductShowcaseViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel")
    public abstract ViewModel binds(ProductShowcaseViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("deprecation")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, because both strings identify
      // the same ViewModel.
      return "ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel";
    }
  }
}
