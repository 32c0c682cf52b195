/*
 * Dagger factory for the SmsInformingFragmentViewModel key string. get and provide both defer to
 * KeyModule.provide, and checkNotNullFromProvides fails on a null result. create always returns
 * the one instance held by InstanceHolder, which is built on first access.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SmsInformingFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmsInformingFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
