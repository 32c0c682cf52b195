/*
 * Supplies KeyModule's view-model key as a Dagger Factory: get and the static provide give the
 * same string, and create returns one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(ProfileFragmentHiltViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when create first loads InstanceHolder.
     */
    private static final ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFragmentHiltViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
