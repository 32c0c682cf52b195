/*
 * Factory that returns the key string from KeyModule.provide. create returns the one instance held
 * by InstanceHolder, built on first access. get and the static provide both return the string only
 * after checking that it is non-null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChargeSubscriptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChargeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
