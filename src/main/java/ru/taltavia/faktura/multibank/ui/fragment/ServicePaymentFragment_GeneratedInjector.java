/*
 * One method, through which a component injects a ServicePaymentFragment's fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

public interface ServicePaymentFragment_GeneratedInjector {
  void injectServicePaymentFragment(ServicePaymentFragment servicePaymentFragment);
}
