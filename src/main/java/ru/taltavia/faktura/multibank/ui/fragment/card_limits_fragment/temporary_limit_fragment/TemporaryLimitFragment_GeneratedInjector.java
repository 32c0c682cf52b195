/*
 * Implemented by the fragment's component; Hilt_TemporaryLimitFragment injects through it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment;

public interface TemporaryLimitFragment_GeneratedInjector {
  void injectTemporaryLimitFragment(TemporaryLimitFragment temporaryLimitFragment);
}
