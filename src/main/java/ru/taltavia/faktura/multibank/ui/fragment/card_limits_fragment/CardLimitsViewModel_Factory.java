/*
 * Builds CardLimitsViewModel for Dagger by pulling an UpdatedTemporaryLimitsInteractor from its
 * provider and passing it to the view model's constructor. The static create and newInstance
 * methods let callers obtain the factory or a view model without an instance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardLimitsViewModel_Factory implements Factory<CardLimitsViewModel> {
  private final Provider<UpdatedTemporaryLimitsInteractor> updatedTemporaryLimitsInteractorProvider;

  public CardLimitsViewModel_Factory(
      Provider<UpdatedTemporaryLimitsInteractor> updatedTemporaryLimitsInteractorProvider) {
    this.updatedTemporaryLimitsInteractorProvider = updatedTemporaryLimitsInteractorProvider;
  }

  @Override
  public CardLimitsViewModel get() {
    // Asks the provider for an interactor on each call, so each get builds a new view model.
    // Whether the interactors are shared is decided by the provider's binding.
    return newInstance(updatedTemporaryLimitsInteractorProvider.get());
  }

  public static CardLimitsViewModel_Factory create(
      Provider<UpdatedTemporaryLimitsInteractor> updatedTemporaryLimitsInteractorProvider) {
    return new CardLimitsViewModel_Factory(updatedTemporaryLimitsInteractorProvider);
  }

  public static CardLimitsViewModel newInstance(
      UpdatedTemporaryLimitsInteractor updatedTemporaryLimitsInteractor) {
    return new CardLimitsViewModel(updatedTemporaryLimitsInteractor);
  }
}
