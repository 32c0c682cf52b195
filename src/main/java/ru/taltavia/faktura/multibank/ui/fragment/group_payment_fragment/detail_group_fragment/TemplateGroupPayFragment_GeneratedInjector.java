/*
 * Lets a Hilt component fill the injected members of a TemplateGroupPayFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment;

public interface TemplateGroupPayFragment_GeneratedInjector {
  void injectTemplateGroupPayFragment(TemplateGroupPayFragment templateGroupPayFragment);
}
