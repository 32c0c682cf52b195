/*
 * Lets the component inject dependencies into a PayByQrCodeFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment;

public interface PayByQrCodeFragment_GeneratedInjector {
  void injectPayByQrCodeFragment(PayByQrCodeFragment payByQrCodeFragment);
}
