/*
 * Entry point the fragment component implements so that FilterFragment's members can be injected.
 */
package ru.taltavia.faktura.multibank.ui.fragment.filter_fragment;

public interface FilterFragment_GeneratedInjector {
  void injectFilterFragment(FilterFragment filterFragment);
}
