/*
 * Dagger factory for DeleteGroupSuccessBottomSheetDialogViewModel, which has a no-argument
 * constructor. create() returns the one stateless factory from InstanceHolder. get() builds a new
 * view model on every call by delegating to newInstance().
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment;

import dagger.internal.Factory;

public final class DeleteGroupSuccessBottomSheetDialogViewModel_Factory implements Factory<DeleteGroupSuccessBottomSheetDialogViewModel> {
  @Override
  public DeleteGroupSuccessBottomSheetDialogViewModel get() {
    return newInstance();
  }

  public static DeleteGroupSuccessBottomSheetDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteGroupSuccessBottomSheetDialogViewModel newInstance() {
    return new DeleteGroupSuccessBottomSheetDialogViewModel();
  }

  /**
   * The class is initialised on first use, so the instance is created only when create() is first
   * called.
   */
  private static final class InstanceHolder {
    private static final DeleteGroupSuccessBottomSheetDialogViewModel_Factory INSTANCE = new DeleteGroupSuccessBottomSheetDialogViewModel_Factory();
  }
}
