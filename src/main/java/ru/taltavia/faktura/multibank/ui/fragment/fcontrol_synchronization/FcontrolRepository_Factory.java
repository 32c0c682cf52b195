/*
 * Creates an FcontrolRepository for Dagger around an ApiFcontrol taken from the stored provider;
 * each get call asks the provider again and builds a new repository.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.network.ApiFcontrol;

public final class FcontrolRepository_Factory implements Factory<FcontrolRepository> {
  private final Provider<ApiFcontrol> apiProvider;

  public FcontrolRepository_Factory(Provider<ApiFcontrol> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FcontrolRepository get() {
    return newInstance(apiProvider.get());
  }

  public static FcontrolRepository_Factory create(Provider<ApiFcontrol> apiProvider) {
    return new FcontrolRepository_Factory(apiProvider);
  }

  /**
   * Lets callers that already hold an ApiFcontrol skip the provider.
   */
  public static FcontrolRepository newInstance(ApiFcontrol api) {
    return new FcontrolRepository(api);
  }
}
