/*
 * Lets the Hilt component inject FreeDocDetailGraphicFragment;
 * Hilt_FreeDocDetailGraphicFragment.inject reaches it through a cast.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

public interface FreeDocDetailGraphicFragment_GeneratedInjector {
  void injectFreeDocDetailGraphicFragment(FreeDocDetailGraphicFragment freeDocDetailGraphicFragment);
}
