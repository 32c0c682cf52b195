/*
 * Wraps KeyModule.provide as a Factory of String, handing out the SynchronizeFcontrolViewModel key
 * through one shared factory object kept in a lazily loaded holder class.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, so the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(SynchronizeFcontrolViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SynchronizeFcontrolViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
