/*
 * Hilt_SbpSettingsBottomSheetDialog.inject() casts its component to this type to inject the
 * dialog.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions;

public interface SbpSettingsBottomSheetDialog_GeneratedInjector {
  void injectSbpSettingsBottomSheetDialog(SbpSettingsBottomSheetDialog sbpSettingsBottomSheetDialog);
}
