/*
 * Supplies KeyModule's string to Dagger. The single instance lives in a nested holder class and is
 * created when create is first called; provide rejects a null from the module with an exception.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SimpleTextViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SimpleTextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
