/*
 * Dagger factory that builds a new BankInteractor with its no-argument constructor on every get()
 * call.
 */
package ru.taltavia.faktura.multibank.storage;

import dagger.internal.Factory;

public final class BankInteractor_Factory implements Factory<BankInteractor> {
  @Override
  public BankInteractor get() {
    return newInstance();
  }

  public static BankInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BankInteractor newInstance() {
    return new BankInteractor();
  }

  /**
   * Lazy holder: the single factory is created when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final BankInteractor_Factory INSTANCE = new BankInteractor_Factory();
  }
}
