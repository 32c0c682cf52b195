/*
 * Hilt_BaseActivity casts its component to this interface to inject a BaseActivity.
 */
package ru.taltavia.faktura.multibank.ui.activity;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
