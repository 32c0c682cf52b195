/*
 * Lets the dependency component inject a FpsCustomizationFragment; the base class calls it from
 * inject().
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment;

public interface FpsCustomizationFragment_GeneratedInjector {
  void injectFpsCustomizationFragment(FpsCustomizationFragment fpsCustomizationFragment);
}
