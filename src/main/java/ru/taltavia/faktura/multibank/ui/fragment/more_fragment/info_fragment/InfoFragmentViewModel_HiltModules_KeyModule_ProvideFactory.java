/*
 * Dagger factory for the InfoFragmentViewModel key string. get and the static provide both return
 * InfoFragmentViewModel_HiltModules.KeyModule.provide, which checkNotNullFromProvides rejects if
 * it is null. Since the factory is stateless, create returns one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InfoFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is built when create first touches the holder.
   */
  private static final class InstanceHolder {
    private static final InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
