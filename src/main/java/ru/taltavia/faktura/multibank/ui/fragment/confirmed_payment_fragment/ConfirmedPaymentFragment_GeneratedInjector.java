/*
 * Entry point Hilt uses to inject the fields of a ConfirmedPaymentFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment;

public interface ConfirmedPaymentFragment_GeneratedInjector {
  void injectConfirmedPaymentFragment(ConfirmedPaymentFragment confirmedPaymentFragment);
}
