/*
 * The fragment component is cast to this interface to inject ChargeSubscriptionFragment's members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list;

public interface ChargeSubscriptionFragment_GeneratedInjector {
  void injectChargeSubscriptionFragment(ChargeSubscriptionFragment chargeSubscriptionFragment);
}
