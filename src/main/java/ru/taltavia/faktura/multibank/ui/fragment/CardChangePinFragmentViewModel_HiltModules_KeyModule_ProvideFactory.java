/*
 * Factory<String> that supplies KeyModule's ViewModel key, with
 * Preconditions.checkNotNullFromProvides rejecting a null result. Since the factory has no state,
 * create returns one shared instance. InstanceHolder builds that instance lazily, when create is
 * first called.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CardChangePinFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardChangePinFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
