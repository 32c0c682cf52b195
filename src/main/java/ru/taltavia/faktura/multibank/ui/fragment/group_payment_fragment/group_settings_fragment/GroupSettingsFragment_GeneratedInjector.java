/*
 * Lets the fragment component inject GroupSettingsFragment's dependencies.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment;

public interface GroupSettingsFragment_GeneratedInjector {
  void injectGroupSettingsFragment(GroupSettingsFragment groupSettingsFragment);
}
