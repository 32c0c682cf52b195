/*
 * The fragment component is cast to this interface to inject SubscriptionsFragment's members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment;

public interface SubscriptionsFragment_GeneratedInjector {
  void injectSubscriptionsFragment(SubscriptionsFragment subscriptionsFragment);
}
