/*
 * Dagger factory for KeyModule's string. get and provide return the class name after a non-null
 * check, and create returns one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FreeDocDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily, when create first loads this holder.
   */
  private static final class InstanceHolder {
    private static final FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreeDocDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
