/*
 * Serves as a Factory for the key string from
 * PaymentsWithTemplatesFragmentViewModel_HiltModules.KeyModule. Both get and the static provide
 * call KeyModule.provide and pass the result through checkNotNullFromProvides.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentsWithTemplatesFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the single shared instance only when create first touches it.
   */
  private static final class InstanceHolder {
    private static final PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentsWithTemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
