/*
 * SimpleTextFragment's component implements this; Hilt_SimpleTextFragment.inject casts to it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan;

public interface SimpleTextFragment_GeneratedInjector {
  void injectSimpleTextFragment(SimpleTextFragment simpleTextFragment);
}
