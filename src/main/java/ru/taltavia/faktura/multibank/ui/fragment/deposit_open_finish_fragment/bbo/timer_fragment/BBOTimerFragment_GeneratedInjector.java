/*
 * Implemented by the Hilt component to inject the timer fragment's fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment;

public interface BBOTimerFragment_GeneratedInjector {
  void injectBBOTimerFragment(BBOTimerFragment bBOTimerFragment);
}
