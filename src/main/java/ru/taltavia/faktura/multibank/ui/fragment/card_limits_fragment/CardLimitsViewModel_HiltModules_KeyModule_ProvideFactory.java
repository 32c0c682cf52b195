/*
 * Supplies the view model key string from KeyModule.provide as a Dagger Factory, handing out one
 * shared stateless factory instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("rawtypes")
  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. Here it returns a
    // constant, so the check always passes.
    return Preconditions.checkNotNullFromProvides(CardLimitsViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class creates the single factory lazily, on the first call to create, following the
  // JVM's class initialization rules.
  private static final class InstanceHolder {
    private static final CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardLimitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
