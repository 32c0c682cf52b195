/*
 * Dagger factory that builds a new BankListInteractor with its no-argument constructor on every
 * get() call.
 */
package ru.taltavia.faktura.multibank.storage;

import dagger.internal.Factory;

public final class BankListInteractor_Factory implements Factory<BankListInteractor> {
  @Override
  public BankListInteractor get() {
    return newInstance();
  }

  public static BankListInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BankListInteractor newInstance() {
    return new BankListInteractor();
  }

  /**
   * Lazy holder: the single shared factory is created when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final BankListInteractor_Factory INSTANCE = new BankListInteractor_Factory();
  }
}
