/*
 * Lets the dependency component fill the injected fields of an SmsInformingFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing;

public interface SmsInformingFragment_GeneratedInjector {
  void injectSmsInformingFragment(SmsInformingFragment smsInformingFragment);
}
