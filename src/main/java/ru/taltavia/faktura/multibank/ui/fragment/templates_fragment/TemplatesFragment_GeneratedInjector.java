/*
 * Declares the call through which a TemplatesFragment receives its injected dependencies.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment;

public interface TemplatesFragment_GeneratedInjector {
  void injectTemplatesFragment(TemplatesFragment templatesFragment);
}
