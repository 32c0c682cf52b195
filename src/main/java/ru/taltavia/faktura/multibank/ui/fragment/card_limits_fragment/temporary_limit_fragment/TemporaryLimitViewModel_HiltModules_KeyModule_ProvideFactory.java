/*
 * Dagger factory for the key string from KeyModule: create returns one shared instance, held in a
 * nested class so it is built on first use, and get and provide both return KeyModule.provide's
 * string after a non-null check.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TemporaryLimitViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemporaryLimitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
