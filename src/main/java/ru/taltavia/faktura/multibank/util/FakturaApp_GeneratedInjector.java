/*
 * Lets the Hilt singleton component inject FakturaApp's fields during Hilt_FakturaApp.onCreate.
 */
package ru.taltavia.faktura.multibank.util;

public interface FakturaApp_GeneratedInjector {
  void injectFakturaApp(FakturaApp fakturaApp);
}
