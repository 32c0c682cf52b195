/*
 * Declares the call through which a Hilt component injects an SbpSubscriptionDetailFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions;

public interface SbpSubscriptionDetailFragment_GeneratedInjector {
  void injectSbpSubscriptionDetailFragment(SbpSubscriptionDetailFragment sbpSubscriptionDetailFragment);
}
