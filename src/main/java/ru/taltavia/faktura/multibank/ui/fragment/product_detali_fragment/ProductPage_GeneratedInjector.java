/*
 * Lets the dependency component fill the injected fields of a ProductPage.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment;

public interface ProductPage_GeneratedInjector {
  void injectProductPage(ProductPage productPage);
}
