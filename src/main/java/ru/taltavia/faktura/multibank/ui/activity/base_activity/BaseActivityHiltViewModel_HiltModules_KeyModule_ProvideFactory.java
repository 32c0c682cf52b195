/*
 * Exposes the view model's key string as a Dagger Factory backed by one shared instance. Both get
 * and the static provide return the module's string after a not-null check.
 */
package ru.taltavia.faktura.multibank.ui.activity.base_activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseActivityHiltViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates the single instance the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseActivityHiltViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
