/*
 * Declares the member-injection entry point that fills FormFragment's injected fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

public interface FormFragment_GeneratedInjector {
  void injectFormFragment(FormFragment formFragment);
}
