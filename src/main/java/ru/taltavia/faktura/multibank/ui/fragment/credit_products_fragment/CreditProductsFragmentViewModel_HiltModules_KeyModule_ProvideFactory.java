/*
 * Supplies KeyModule's CreditProductsFragmentViewModel key to Dagger. create always returns the
 * one instance from the holder class, built lazily when first needed, and provide throws through
 * checkNotNullFromProvides if the module yields null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreditProductsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreditProductsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
