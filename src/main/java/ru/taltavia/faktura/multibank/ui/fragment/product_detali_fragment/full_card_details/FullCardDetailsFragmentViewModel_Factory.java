/*
 * Dagger factory that builds FullCardDetailsFragmentViewModel. The constructor or create stores
 * the two providers without resolving them. Each get call asks both providers for a value,
 * interactor first, and passes the results to newInstance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullCardDetailsFragmentViewModel_Factory implements Factory<FullCardDetailsFragmentViewModel> {
  private final Provider<FullCardDetailsInteractor> fullCardDetailsInteractorProvider;

  private final Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider;

  public FullCardDetailsFragmentViewModel_Factory(
      Provider<FullCardDetailsInteractor> fullCardDetailsInteractorProvider,
      Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider) {
    this.fullCardDetailsInteractorProvider = fullCardDetailsInteractorProvider;
    this.customFlagSecureInteractorProvider = customFlagSecureInteractorProvider;
  }

  @Override
  public FullCardDetailsFragmentViewModel get() {
    // Providers are read on every call, so whether the ViewModel receives shared or new
    // dependencies depends on how each provider is scoped.
    return newInstance(fullCardDetailsInteractorProvider.get(), customFlagSecureInteractorProvider.get());
  }

  public static FullCardDetailsFragmentViewModel_Factory create(
      Provider<FullCardDetailsInteractor> fullCardDetailsInteractorProvider,
      Provider<CustomFlagSecureInteractor> customFlagSecureInteractorProvider) {
    return new FullCardDetailsFragmentViewModel_Factory(fullCardDetailsInteractorProvider, customFlagSecureInteractorProvider);
  }

  // Lets callers that already hold both dependencies build the ViewModel directly, without
  // providers.
  public static FullCardDetailsFragmentViewModel newInstance(
      FullCardDetailsInteractor fullCardDetailsInteractor,
      CustomFlagSecureInteractor customFlagSecureInteractor) {
    return new FullCardDetailsFragmentViewModel(fullCardDetailsInteractor, customFlagSecureInteractor);
  }
}
