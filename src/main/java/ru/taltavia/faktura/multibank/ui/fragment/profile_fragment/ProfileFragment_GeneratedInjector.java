/*
 * Component-side entry point that fills ProfileFragment's injected members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
