/*
 * Declares the call through which a Hilt component injects a SubscriptionsOkFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions;

public interface SubscriptionsOkFragment_GeneratedInjector {
  void injectSubscriptionsOkFragment(SubscriptionsOkFragment subscriptionsOkFragment);
}
