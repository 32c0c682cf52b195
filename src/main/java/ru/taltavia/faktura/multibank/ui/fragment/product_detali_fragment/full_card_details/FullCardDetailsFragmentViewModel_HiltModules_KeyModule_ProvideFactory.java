/*
 * Supplies the FullCardDetailsFragmentViewModel key string to Dagger by calling KeyModule.provide,
 * and fails through checkNotNullFromProvides if that returns null. create hands out a single
 * instance, which the nested holder class builds lazily the first time it is needed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FullCardDetailsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullCardDetailsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
