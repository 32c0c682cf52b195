/*
 * Dagger factory for ShowcaseChosenCardInteractor, which needs no dependencies. Every get builds a
 * new interactor through newInstance, while create returns one shared factory.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowcaseChosenCardInteractor_Factory implements Factory<ShowcaseChosenCardInteractor> {
  @Override
  public ShowcaseChosenCardInteractor get() {
    return newInstance();
  }

  public static ShowcaseChosenCardInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowcaseChosenCardInteractor newInstance() {
    return new ShowcaseChosenCardInteractor();
  }

  // Created when create first loads this holder class.
  private static final class InstanceHolder {
    private static final ShowcaseChosenCardInteractor_Factory INSTANCE = new ShowcaseChosenCardInteractor_Factory();
  }
}
