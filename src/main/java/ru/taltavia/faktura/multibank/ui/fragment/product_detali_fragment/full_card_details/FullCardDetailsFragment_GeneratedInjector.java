/*
 * Lets the dependency component fill the injected fields of a FullCardDetailsFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details;

public interface FullCardDetailsFragment_GeneratedInjector {
  void injectFullCardDetailsFragment(FullCardDetailsFragment fullCardDetailsFragment);
}
