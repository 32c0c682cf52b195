/*
 * Supplies new FpsCheckFramosIncidentsExecutor instances to Dagger. The executor takes no
 * dependencies, so one stateless factory object serves every request; the holder class builds it
 * on the first create call.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment;

import dagger.internal.Factory;

public final class FpsCheckFramosIncidentsExecutor_Factory implements Factory<FpsCheckFramosIncidentsExecutor> {
  @Override
  public FpsCheckFramosIncidentsExecutor get() {
    return newInstance();
  }

  public static FpsCheckFramosIncidentsExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FpsCheckFramosIncidentsExecutor newInstance() {
    return new FpsCheckFramosIncidentsExecutor();
  }

  private static final class InstanceHolder {
    private static final FpsCheckFramosIncidentsExecutor_Factory INSTANCE = new FpsCheckFramosIncidentsExecutor_Factory();
  }
}
