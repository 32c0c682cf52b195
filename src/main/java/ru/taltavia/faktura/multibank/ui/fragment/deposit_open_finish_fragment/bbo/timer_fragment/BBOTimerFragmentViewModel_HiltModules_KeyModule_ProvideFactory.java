/*
 * Dagger factory for the key string. get and provide both return KeyModule's name after a non-null
 * check. create hands out one shared instance, built on first use of the nested holder class,
 * whose initialization class loading makes thread-safe.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BBOTimerFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BBOTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
