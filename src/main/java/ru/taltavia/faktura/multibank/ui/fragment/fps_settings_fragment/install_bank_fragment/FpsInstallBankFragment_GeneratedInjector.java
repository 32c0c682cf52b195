/*
 * Declares the entry point used to inject dependencies into a FpsInstallBankFragment instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment;

public interface FpsInstallBankFragment_GeneratedInjector {
  void injectFpsInstallBankFragment(FpsInstallBankFragment fpsInstallBankFragment);
}
