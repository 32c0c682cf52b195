/*
 * Factory that returns the key string from KeyModule.provide. create hands out one shared
 * instance, which InstanceHolder builds on first use through class loading. get and the static
 * provide both return the string, checked to be non-null as Dagger requires of @Provides results.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscriptionsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
