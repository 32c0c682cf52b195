/*
 * Implemented by the fragment's component; Hilt_ChangePasswordFragment injects
 * ChangePasswordFragment through it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
