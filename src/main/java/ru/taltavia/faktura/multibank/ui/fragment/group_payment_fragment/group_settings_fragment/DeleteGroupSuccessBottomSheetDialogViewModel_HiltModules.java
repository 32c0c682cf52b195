/*
 * Declares the Hilt registration of DeleteGroupSuccessBottomSheetDialogViewModel. BindsModule
 * binds the view model into the ViewModel map under its fully qualified class name. KeyModule adds
 * that identical name to a set of strings. Private constructors prevent instances of the holder
 * and of both modules.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules {
  private DeleteGroupSuccessBottomSheetDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this StringKey equal to the value returned by KeyModule.provide(); the two entries
     * identify the same view model by name.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel")
    public abstract ViewModel binds(DeleteGroupSuccessBottomSheetDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupSuccessBottomSheetDialogViewModel";
    }
  }
}
