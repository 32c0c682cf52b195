/*
 * Lets the Hilt component inject FreeDocDetailNewFragment; Hilt_FreeDocDetailNewFragment.inject
 * reaches it through a cast.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

public interface FreeDocDetailNewFragment_GeneratedInjector {
  void injectFreeDocDetailNewFragment(FreeDocDetailNewFragment freeDocDetailNewFragment);
}
