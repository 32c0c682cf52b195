/*
 * Declares the call through which a Hilt component injects a SubscriptionErrorFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions;

public interface SubscriptionErrorFragment_GeneratedInjector {
  void injectSubscriptionErrorFragment(SubscriptionErrorFragment subscriptionErrorFragment);
}
