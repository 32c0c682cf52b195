/*
 * Gives Dagger the view model key from KeyModule as a Factory of String. get and the static
 * provide both return the key after a null check, and create returns one shared instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GroupPaymentFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom builds the instance only when create first runs.
   */
  private static final class InstanceHolder {
    private static final GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GroupPaymentFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
