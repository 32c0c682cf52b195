/*
 * Declares the method through which Hilt injects dependencies into CardChangePinFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

public interface CardChangePinFragment_GeneratedInjector {
  void injectCardChangePinFragment(CardChangePinFragment cardChangePinFragment);
}
