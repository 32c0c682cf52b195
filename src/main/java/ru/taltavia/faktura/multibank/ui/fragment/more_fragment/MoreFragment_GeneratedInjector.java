/*
 * Interface whose single method injects the dependencies of the MoreFragment passed to it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
