/*
 * Declares the single call that injects a MainActivity's dependencies.
 */
package ru.taltavia.faktura.multibank.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
