/*
 * Dagger factory for the key string from KeyModule. get and provide both return it after a
 * non-null check, and create hands out one shared factory instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductShowcaseViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class that delays creating the single instance until create first touches it.
  private static final class InstanceHolder {
    private static final ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductShowcaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
