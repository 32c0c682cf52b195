/*
 * Hands out the view model key string from KeyModule through one shared factory instance. That
 * instance sits in a nested holder class, so it is built lazily on the first create call. Each
 * provide call checks that the value is not null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
