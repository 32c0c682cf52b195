/*
 * Registers EditGroupSuccessBottomSheetDialogViewModel with Hilt through two modules. BindsModule
 * puts the view model into the ViewModel map under its fully qualified class name. KeyModule
 * contributes that same name to a set of key strings. Neither the holder nor the modules can be
 * instantiated.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditGroupSuccessBottomSheetDialogViewModel_HiltModules {
  private EditGroupSuccessBottomSheetDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string in KeyModule.provide() exactly, or the view model's two
     * registrations name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel")
    public abstract ViewModel binds(EditGroupSuccessBottomSheetDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment.EditGroupSuccessBottomSheetDialogViewModel";
    }
  }
}
