/*
 * Declares the call through which a Hilt component injects a SubscriptionsListFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions;

public interface SubscriptionsListFragment_GeneratedInjector {
  void injectSubscriptionsListFragment(SubscriptionsListFragment subscriptionsListFragment);
}
