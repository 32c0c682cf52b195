/*
 * Dagger factory wrapping KeyModule.provide() for TemplateSettingsFragmentViewModel. create()
 * hands out one shared instance, and every get() yields the same fixed key string.
 */
package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises an exception if the @Provides method returns null, instead
    // of passing null into the key set.
    return Preconditions.checkNotNullFromProvides(TemplateSettingsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateSettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
