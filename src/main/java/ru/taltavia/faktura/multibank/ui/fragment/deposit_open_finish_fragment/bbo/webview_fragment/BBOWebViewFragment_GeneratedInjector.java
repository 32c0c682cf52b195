/*
 * Implemented by the Hilt component to inject the web view fragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment;

public interface BBOWebViewFragment_GeneratedInjector {
  void injectBBOWebViewFragment(BBOWebViewFragment bBOWebViewFragment);
}
