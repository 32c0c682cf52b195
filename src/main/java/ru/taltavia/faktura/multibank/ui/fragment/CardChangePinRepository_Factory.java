/*
 * Dagger factory for CardChangePinRepository, the layer beneath CardChangePinInteractor. Each
 * get() obtains an ApiCardChangePin from apiProvider and constructs a new repository through
 * newInstance. The static create wraps the provider, and newInstance accepts an API instance
 * directly.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.network.ApiCardChangePin;

public final class CardChangePinRepository_Factory implements Factory<CardChangePinRepository> {
  private final Provider<ApiCardChangePin> apiProvider;

  public CardChangePinRepository_Factory(Provider<ApiCardChangePin> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CardChangePinRepository get() {
    return newInstance(apiProvider.get());
  }

  public static CardChangePinRepository_Factory create(Provider<ApiCardChangePin> apiProvider) {
    return new CardChangePinRepository_Factory(apiProvider);
  }

  public static CardChangePinRepository newInstance(ApiCardChangePin api) {
    return new CardChangePinRepository(api);
  }
}
