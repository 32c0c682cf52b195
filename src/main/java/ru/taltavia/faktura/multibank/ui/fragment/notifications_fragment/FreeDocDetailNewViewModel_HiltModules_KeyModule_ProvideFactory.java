/*
 * Dagger factory for KeyModule's string. get and provide return the view model's class name after
 * a non-null check, and create hands out one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FreeDocDetailNewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreeDocDetailNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
