package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment;

/**
 * Lets the Hilt component inject BBOEndFragment; Hilt_BBOEndFragment.inject casts the component to
 * this type.
 */
public interface BBOEndFragment_GeneratedInjector {
  void injectBBOEndFragment(BBOEndFragment bBOEndFragment);
}
