/*
 * Wraps KeyModule.provide as a Dagger Factory for the view model key, with one lazily created
 * shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class, and so the single instance, is initialised on first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null instead of the key.
    return Preconditions.checkNotNullFromProvides(GroupColorFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupColorFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
