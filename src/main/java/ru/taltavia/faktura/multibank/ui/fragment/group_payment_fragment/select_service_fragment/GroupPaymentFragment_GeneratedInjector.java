/*
 * Hilt_GroupPaymentFragment.inject casts its component to this to fill the fragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment;

public interface GroupPaymentFragment_GeneratedInjector {
  void injectGroupPaymentFragment(GroupPaymentFragment groupPaymentFragment);
}
