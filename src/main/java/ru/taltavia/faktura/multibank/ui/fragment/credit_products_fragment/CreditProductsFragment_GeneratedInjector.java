/*
 * The Hilt component implements this to inject CreditProductsFragment's fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment;

public interface CreditProductsFragment_GeneratedInjector {
  void injectCreditProductsFragment(CreditProductsFragment creditProductsFragment);
}
