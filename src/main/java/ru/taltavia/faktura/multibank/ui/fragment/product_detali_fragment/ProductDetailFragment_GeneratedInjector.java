/*
 * Lets the dependency component fill the injected fields of a ProductDetailFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment;

public interface ProductDetailFragment_GeneratedInjector {
  void injectProductDetailFragment(ProductDetailFragment productDetailFragment);
}
