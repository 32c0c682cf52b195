/*
 * Builds CreditProductsFragmentViewModel for Dagger from three dependencies held as providers: the
 * credit products repository, the selected-item-value interactor and the product-to-open
 * interactor. create wraps the providers in a new factory. Each get call then resolves every
 * provider once and passes the three values to newInstance in constructor order.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.storage.filter.SelectedItemValueInteractor;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpenInteractor;

public final class CreditProductsFragmentViewModel_Factory implements Factory<CreditProductsFragmentViewModel> {
  /**
   * Providers are stored instead of values, so each view model gets whatever its providers return
   * when get is called, not when the factory is created.
   */
  private final Provider<CreditProductsRepository> creditProductsRepositoryProvider;

  private final Provider<SelectedItemValueInteractor> selectedItemValueInteractorProvider;

  private final Provider<ProductToOpenInteractor> productToOpenInteractorProvider;

  public CreditProductsFragmentViewModel_Factory(
      Provider<CreditProductsRepository> creditProductsRepositoryProvider,
      Provider<SelectedItemValueInteractor> selectedItemValueInteractorProvider,
      Provider<ProductToOpenInteractor> productToOpenInteractorProvider) {
    this.creditProductsRepositoryProvider = creditProductsRepositoryProvider;
    this.selectedItemValueInteractorProvider = selectedItemValueInteractorProvider;
    this.productToOpenInteractorProvider = productToOpenInteractorProvider;
  }

  @Override
  public CreditProductsFragmentViewModel get() {
    // The argument order here must match the parameter order of the view model constructor called
    // in newInstance.
    return newInstance(creditProductsRepositoryProvider.get(), selectedItemValueInteractorProvider.get(), productToOpenInteractorProvider.get());
  }

  public static CreditProductsFragmentViewModel_Factory create(
      Provider<CreditProductsRepository> creditProductsRepositoryProvider,
      Provider<SelectedItemValueInteractor> selectedItemValueInteractorProvider,
      Provider<ProductToOpenInteractor> productToOpenInteractorProvider) {
    return new CreditProductsFragmentViewModel_Factory(creditProductsRepositoryProvider, selectedItemValueInteractorProvider, productToOpenInteractorProvider);
  }

  /**
   * Static, so callers that already hold concrete dependencies can build the view model without
   * going through providers.
   */
  public static CreditProductsFragmentViewModel newInstance(
      CreditProductsRepository creditProductsRepository, SelectedItemValueInteractor selectedItemValueInteractor,
      ProductToOpenInteractor productToOpenInteractor) {
    return new CreditProductsFragmentViewModel(creditProductsRepository, selectedItemValueInteractor, productToOpenInteractor);
  }
}
