/*
 * Dagger factory for CardChangePinInteractor, the dependency
 * CardChangePinFragmentViewModel_Factory requests. Each get() takes a CardChangePinRepository from
 * repositoryProvider and constructs a new interactor through newInstance. The static create wraps
 * a provider, and newInstance builds directly from a repository already in hand.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardChangePinInteractor_Factory implements Factory<CardChangePinInteractor> {
  private final Provider<CardChangePinRepository> repositoryProvider;

  public CardChangePinInteractor_Factory(Provider<CardChangePinRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardChangePinInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static CardChangePinInteractor_Factory create(
      Provider<CardChangePinRepository> repositoryProvider) {
    return new CardChangePinInteractor_Factory(repositoryProvider);
  }

  public static CardChangePinInteractor newInstance(CardChangePinRepository repository) {
    return new CardChangePinInteractor(repository);
  }
}
