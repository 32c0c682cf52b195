/*
 * Factory<String> that supplies the view model key from KeyModule.provide(). The value passes
 * through Preconditions.checkNotNullFromProvides, which fails on a null result. The factory keeps
 * no state, so create() returns one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FpsInstallBankFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is built when this holder class is first loaded, which is the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FpsInstallBankFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
