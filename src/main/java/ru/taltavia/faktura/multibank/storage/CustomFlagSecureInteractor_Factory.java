/*
 * Dagger factory that builds a fresh CustomFlagSecureInteractor with its no-argument constructor
 * each time get() is called.
 */
package ru.taltavia.faktura.multibank.storage;

import dagger.internal.Factory;

public final class CustomFlagSecureInteractor_Factory
    implements Factory<CustomFlagSecureInteractor> {
  @Override
  public CustomFlagSecureInteractor get() {
    return newInstance();
  }

  public static CustomFlagSecureInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomFlagSecureInteractor newInstance() {
    return new CustomFlagSecureInteractor();
  }

  /**
   * Lazy holder: the one shared factory instance is created only when create() first touches this
   * class.
   */
  private static final class InstanceHolder {
    private static final CustomFlagSecureInteractor_Factory INSTANCE =
        new CustomFlagSecureInteractor_Factory();
  }
}
