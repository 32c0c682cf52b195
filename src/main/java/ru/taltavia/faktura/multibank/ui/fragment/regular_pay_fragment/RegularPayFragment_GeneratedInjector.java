/*
 * Declares the single method through which Dagger injects dependencies into a RegularPayFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment;

public interface RegularPayFragment_GeneratedInjector {
  void injectRegularPayFragment(RegularPayFragment regularPayFragment);
}
