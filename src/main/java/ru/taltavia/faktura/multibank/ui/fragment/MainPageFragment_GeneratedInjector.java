/*
 * Declares the one method through which a MainPageFragment gets its dependencies injected.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

public interface MainPageFragment_GeneratedInjector {
  void injectMainPageFragment(MainPageFragment mainPageFragment);
}
