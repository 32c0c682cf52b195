/*
 * Lets a Hilt component inject a GroupColorFragment; Hilt_GroupColorFragment calls it through a
 * cast.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_color_fragment;

public interface GroupColorFragment_GeneratedInjector {
  void injectGroupColorFragment(GroupColorFragment groupColorFragment);
}
