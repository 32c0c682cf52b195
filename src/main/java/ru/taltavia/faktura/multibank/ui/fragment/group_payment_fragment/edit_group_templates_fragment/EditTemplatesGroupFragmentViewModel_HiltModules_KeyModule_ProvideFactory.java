/*
 * Exposes KeyModule.provide as a Dagger Factory for the view model key string, through one shared
 * instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance, which is created when the holder class is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if the module returns null.
    return Preconditions.checkNotNullFromProvides(EditTemplatesGroupFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditTemplatesGroupFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
