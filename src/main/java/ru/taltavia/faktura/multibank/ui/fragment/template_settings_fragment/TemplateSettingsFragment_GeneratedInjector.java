/*
 * Declares the single method Dagger uses to inject dependencies into a TemplateSettingsFragment
 * instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment;

public interface TemplateSettingsFragment_GeneratedInjector {
  void injectTemplateSettingsFragment(TemplateSettingsFragment templateSettingsFragment);
}
