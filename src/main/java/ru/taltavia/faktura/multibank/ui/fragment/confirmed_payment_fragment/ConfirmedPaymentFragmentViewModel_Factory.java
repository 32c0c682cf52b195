/*
 * Supplies ConfirmedPaymentFragmentViewModel instances to Dagger through one shared factory
 * object, and each get call builds a new view model that takes no dependencies.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment;

import dagger.internal.Factory;

public final class ConfirmedPaymentFragmentViewModel_Factory implements Factory<ConfirmedPaymentFragmentViewModel> {
  @Override
  public ConfirmedPaymentFragmentViewModel get() {
    return newInstance();
  }

  public static ConfirmedPaymentFragmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfirmedPaymentFragmentViewModel newInstance() {
    return new ConfirmedPaymentFragmentViewModel();
  }

  /**
   * The holder class loads only on the first create call, so class initialization builds the
   * single factory lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ConfirmedPaymentFragmentViewModel_Factory INSTANCE = new ConfirmedPaymentFragmentViewModel_Factory();
  }
}
