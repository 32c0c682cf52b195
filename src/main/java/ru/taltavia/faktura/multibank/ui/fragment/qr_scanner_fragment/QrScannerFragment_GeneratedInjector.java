/*
 * Component-side entry point that fills QrScannerFragment's injected members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment;

public interface QrScannerFragment_GeneratedInjector {
  void injectQrScannerFragment(QrScannerFragment qrScannerFragment);
}
