/*
 * Dagger factory for KeyModule's class-name string. create returns one shared instance, which the
 * holder class builds on first use, and provide throws if the module ever returns null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoneyForPaydayViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoneyForPaydayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
