/*
 * Dagger factory that builds a fresh GetMyFinancesPageInteractor with its no-argument constructor
 * each time get() is called.
 */
package ru.taltavia.faktura.multibank.storage;

import dagger.internal.Factory;

public final class GetMyFinancesPageInteractor_Factory
    implements Factory<GetMyFinancesPageInteractor> {
  @Override
  public GetMyFinancesPageInteractor get() {
    return newInstance();
  }

  public static GetMyFinancesPageInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMyFinancesPageInteractor newInstance() {
    return new GetMyFinancesPageInteractor();
  }

  /**
   * Lazy holder: the one shared factory instance is created only when create() first touches this
   * class.
   */
  private static final class InstanceHolder {
    private static final GetMyFinancesPageInteractor_Factory INSTANCE =
        new GetMyFinancesPageInteractor_Factory();
  }
}
