/*
 * Declares the one method that injects dependencies into an AbstractFinancesFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

public interface AbstractFinancesFragment_GeneratedInjector {
  void injectAbstractFinancesFragment(AbstractFinancesFragment abstractFinancesFragment);
}
