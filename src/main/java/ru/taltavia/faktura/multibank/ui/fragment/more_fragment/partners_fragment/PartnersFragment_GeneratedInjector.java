/*
 * Interface whose single method injects the dependencies of the given PartnersFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment;

public interface PartnersFragment_GeneratedInjector {
  void injectPartnersFragment(PartnersFragment partnersFragment);
}
