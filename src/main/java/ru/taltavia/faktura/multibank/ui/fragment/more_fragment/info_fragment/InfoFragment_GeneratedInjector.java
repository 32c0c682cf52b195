/*
 * Interface whose single method injects the dependencies of the given InfoFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment;

public interface InfoFragment_GeneratedInjector {
  void injectInfoFragment(InfoFragment infoFragment);
}
