/*
 * Supplies KeyModule's view-model key as a Dagger Factory; get and the static provide return the
 * same string, and create hands out one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(QrScannerFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when create first loads InstanceHolder.
     */
    private static final QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QrScannerFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
