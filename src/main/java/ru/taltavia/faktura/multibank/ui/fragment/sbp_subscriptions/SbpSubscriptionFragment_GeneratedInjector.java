/*
 * Declares the call through which a Hilt component injects an SbpSubscriptionFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions;

public interface SbpSubscriptionFragment_GeneratedInjector {
  void injectSbpSubscriptionFragment(SbpSubscriptionFragment sbpSubscriptionFragment);
}
