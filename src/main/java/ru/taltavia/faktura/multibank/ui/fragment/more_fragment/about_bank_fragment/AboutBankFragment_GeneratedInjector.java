/*
 * Interface whose single method injects the dependencies of the AboutBankFragment passed to it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment;

public interface AboutBankFragment_GeneratedInjector {
  void injectAboutBankFragment(AboutBankFragment aboutBankFragment);
}
