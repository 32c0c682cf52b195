/*
 * Dagger factory for ProductToOpenInteractor, which needs no dependencies. Every get builds a new
 * interactor through newInstance, while create returns one shared factory.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductToOpenInteractor_Factory implements Factory<ProductToOpenInteractor> {
  @Override
  public ProductToOpenInteractor get() {
    return newInstance();
  }

  public static ProductToOpenInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductToOpenInteractor newInstance() {
    return new ProductToOpenInteractor();
  }

  // Created when create first loads this holder class.
  private static final class InstanceHolder {
    private static final ProductToOpenInteractor_Factory INSTANCE = new ProductToOpenInteractor_Factory();
  }
}
