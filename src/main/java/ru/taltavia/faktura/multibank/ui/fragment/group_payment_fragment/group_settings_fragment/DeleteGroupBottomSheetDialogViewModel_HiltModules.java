/*
 * Registers DeleteGroupBottomSheetDialogViewModel with Hilt's ViewModel support. BindsModule adds
 * an instance to a map of ViewModels keyed by the class's fully qualified name, and KeyModule adds
 * the same name to a set of keys. Both strings must match the class's real name, or Hilt cannot
 * find the ViewModel.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteGroupBottomSheetDialogViewModel_HiltModules {
  /**
   * The private constructor keeps this class as a holder for the two modules; it is never
   * instantiated.
   */
  private DeleteGroupBottomSheetDialogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel")
    public abstract ViewModel binds(DeleteGroupBottomSheetDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment.DeleteGroupBottomSheetDialogViewModel";
    }
  }
}
