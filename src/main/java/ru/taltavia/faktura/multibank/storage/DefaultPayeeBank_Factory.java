/*
 * Dagger factory that builds a new DefaultPayeeBank with its no-argument constructor on every
 * get() call.
 */
package ru.taltavia.faktura.multibank.storage;

import dagger.internal.Factory;

public final class DefaultPayeeBank_Factory implements Factory<DefaultPayeeBank> {
  @Override
  public DefaultPayeeBank get() {
    return newInstance();
  }

  public static DefaultPayeeBank_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultPayeeBank newInstance() {
    return new DefaultPayeeBank();
  }

  /**
   * Lazy holder: the single shared factory is created when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DefaultPayeeBank_Factory INSTANCE = new DefaultPayeeBank_Factory();
  }
}
