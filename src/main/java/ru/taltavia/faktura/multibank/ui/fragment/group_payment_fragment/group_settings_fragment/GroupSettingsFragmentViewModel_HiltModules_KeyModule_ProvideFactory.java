/*
 * Wraps KeyModule.provide in a Dagger Factory<String>, so the GroupSettingsFragmentViewModel key
 * can join Hilt's key set. get and the static provide give the same string.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(GroupSettingsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built lazily and thread-safely on the first create call.
   */
  private static final class InstanceHolder {
    private static final GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
