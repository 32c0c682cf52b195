/*
 * Entry point Hilt uses to inject an FpsFragment's fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment;

public interface FpsFragment_GeneratedInjector {
  void injectFpsFragment(FpsFragment fpsFragment);
}
