/*
 * Hilt entry point for injecting a ProductShowcaseFragment instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

public interface ProductShowcaseFragment_GeneratedInjector {
  void injectProductShowcaseFragment(ProductShowcaseFragment productShowcaseFragment);
}
