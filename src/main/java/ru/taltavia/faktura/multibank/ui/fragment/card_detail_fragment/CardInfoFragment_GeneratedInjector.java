/*
 * Single method through which a component injects CardInfoFragment's fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment;

public interface CardInfoFragment_GeneratedInjector {
  void injectCardInfoFragment(CardInfoFragment cardInfoFragment);
}
