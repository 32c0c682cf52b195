/*
 * Lets the Hilt component inject FreeDocDetailFragment; Hilt_FreeDocDetailFragment.inject casts
 * the component to it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

public interface FreeDocDetailFragment_GeneratedInjector {
  void injectFreeDocDetailFragment(FreeDocDetailFragment freeDocDetailFragment);
}
