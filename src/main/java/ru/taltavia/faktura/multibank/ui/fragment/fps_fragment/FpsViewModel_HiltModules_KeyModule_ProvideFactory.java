/*
 * Exposes the FpsViewModel key string from KeyModule.provide as a Dagger Factory, reached through
 * one shared instance in a lazily loaded holder class.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FpsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FpsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception at once if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(FpsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FpsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FpsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
