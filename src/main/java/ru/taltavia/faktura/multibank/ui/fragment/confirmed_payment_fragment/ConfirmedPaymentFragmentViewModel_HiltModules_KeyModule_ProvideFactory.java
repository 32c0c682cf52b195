/*
 * Exposes KeyModule.provide as a Dagger Factory of String, so the view model key can be fetched
 * through a provider; get and provide both return that same class-name string.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(ConfirmedPaymentFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmedPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
