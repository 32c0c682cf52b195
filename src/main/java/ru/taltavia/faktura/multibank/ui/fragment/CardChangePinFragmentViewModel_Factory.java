/*
 * Dagger factory that builds CardChangePinFragmentViewModel from a CardChangePinInteractor and a
 * CustomFlagSecureInteractor. Each get() asks both providers for an instance and passes them to
 * newInstance, which calls the constructor, so every call returns a new ViewModel. The static
 * create wraps the two providers, and newInstance lets callers that already hold both dependencies
 * skip the providers.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor;

public final class CardChangePinFragmentViewModel_Factory implements Factory<CardChangePinFragmentViewModel> {
  private final Provider<CardChangePinInteractor> cardChangePinInteractorProvider;

  private final Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider;

  public CardChangePinFragmentViewModel_Factory(
      Provider<CardChangePinInteractor> cardChangePinInteractorProvider,
      Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider) {
    this.cardChangePinInteractorProvider = cardChangePinInteractorProvider;
    this.customFlagSecureInteractorProvider = customFlagSecureInteractorProvider;
  }

  @Override
  public CardChangePinFragmentViewModel get() {
    // Dependencies are resolved at get() time, not when the factory is constructed, so the
    // providers' own scoping decides whether instances are shared.
    return newInstance(cardChangePinInteractorProvider.get(), customFlagSecureInteractorProvider.get());
  }

  public static CardChangePinFragmentViewModel_Factory create(
      Provider<CardChangePinInteractor> cardChangePinInteractorProvider,
      Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider) {
    return new CardChangePinFragmentViewModel_Factory(cardChangePinInteractorProvider, customFlagSecureInteractorProvider);
  }

  public static CardChangePinFragmentViewModel newInstance(
      CardChangePinInteractor cardChangePinInteractor,
      CustomFlagSecureInteractor customFlagSecureInteractor) {
    return new CardChangePinFragmentViewModel(cardChangePinInteractor, customFlagSecureInteractor);
  }
}
