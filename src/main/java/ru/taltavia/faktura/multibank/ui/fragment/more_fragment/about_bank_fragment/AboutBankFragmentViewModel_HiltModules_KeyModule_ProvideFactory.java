/*
 * Dagger factory for the AboutBankFragmentViewModel key string. Both get and the static provide
 * call AboutBankFragmentViewModel_HiltModules.KeyModule.provide, and checkNotNullFromProvides
 * fails on a null result. Because the factory has no state, create always hands back one shared
 * instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AboutBankFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building that instance until create first reads it.
   */
  private static final class InstanceHolder {
    private static final AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
