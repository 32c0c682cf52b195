/*
 * Declares the one method through which Hilt injects dependencies into CardLimitsFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment;

public interface CardLimitsFragment_GeneratedInjector {
  void injectCardLimitsFragment(CardLimitsFragment cardLimitsFragment);
}
