/*
 * Supplies KeyModule's MapFragmentViewModel key string as a Factory; a single shared instance is
 * made lazily through InstanceHolder, and each get asks KeyModule again, rejecting a null result
 * through checkNotNullFromProvides.
 */
package ru.taltavia.faktura.multibank.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
