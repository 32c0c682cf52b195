/*
 * The fragment component is cast to this interface to inject ChargePaymentFragment's members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge;

public interface ChargePaymentFragment_GeneratedInjector {
  void injectChargePaymentFragment(ChargePaymentFragment chargePaymentFragment);
}
