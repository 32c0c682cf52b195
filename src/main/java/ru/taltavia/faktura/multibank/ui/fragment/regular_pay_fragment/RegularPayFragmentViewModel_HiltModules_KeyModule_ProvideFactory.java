/*
 * Dagger factory for the key string that KeyModule.provide() contributes. create() returns one
 * shared instance, and each get() returns that fixed string.
 */
package ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so null never reaches
    // the key set.
    return Preconditions.checkNotNullFromProvides(RegularPayFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegularPayFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
