/*
 * Supplies the EditGroupSuccessBottomSheetDialogViewModel key string as a Factory<String>. It
 * reads the key from KeyModule.provide() and rejects a null through
 * Preconditions.checkNotNullFromProvides. Because nothing is stored per instance, create() hands
 * out the one lazily created holder instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callers that need only the string can use this static method without a factory instance.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditGroupSuccessBottomSheetDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditGroupSuccessBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
