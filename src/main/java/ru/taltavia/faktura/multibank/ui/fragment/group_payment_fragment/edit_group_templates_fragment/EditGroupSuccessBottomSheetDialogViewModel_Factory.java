/*
 * Dagger factory for EditGroupSuccessBottomSheetDialogViewModel, whose constructor takes no
 * arguments. The factory holds no state, so create() returns the single instance kept in
 * InstanceHolder. Each get() still builds a fresh view model through newInstance().
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment;

import dagger.internal.Factory;

public final class EditGroupSuccessBottomSheetDialogViewModel_Factory implements Factory<EditGroupSuccessBottomSheetDialogViewModel> {
  @Override
  public EditGroupSuccessBottomSheetDialogViewModel get() {
    return newInstance();
  }

  public static EditGroupSuccessBottomSheetDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditGroupSuccessBottomSheetDialogViewModel newInstance() {
    return new EditGroupSuccessBottomSheetDialogViewModel();
  }

  /**
   * Loaded on the first create() call, so the shared factory exists only once it is asked for.
   */
  private static final class InstanceHolder {
    private static final EditGroupSuccessBottomSheetDialogViewModel_Factory INSTANCE = new EditGroupSuccessBottomSheetDialogViewModel_Factory();
  }
}
