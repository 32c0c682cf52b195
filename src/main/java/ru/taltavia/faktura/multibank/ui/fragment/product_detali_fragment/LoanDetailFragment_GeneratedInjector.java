/*
 * Hilt's component implements this to inject LoanDetailFragment's fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment;

public interface LoanDetailFragment_GeneratedInjector {
  void injectLoanDetailFragment(LoanDetailFragment loanDetailFragment);
}
