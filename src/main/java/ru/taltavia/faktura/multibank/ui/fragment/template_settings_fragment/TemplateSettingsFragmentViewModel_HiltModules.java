/*
 * Holds two Dagger modules for TemplateSettingsFragmentViewModel. BindsModule registers the view
 * model in a String-keyed map of ViewModel bindings, and KeyModule contributes the matching key
 * string to a set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemplateSettingsFragmentViewModel_HiltModules {
  private TemplateSettingsFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel")
    public abstract ViewModel binds(TemplateSettingsFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment.TemplateSettingsFragmentViewModel";
    }
  }
}
