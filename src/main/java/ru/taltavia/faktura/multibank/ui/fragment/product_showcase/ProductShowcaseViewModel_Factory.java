/*
 * Dagger factory for ProductShowcaseViewModel that holds one provider for each of the four
 * constructor dependencies. The constructor or create captures the providers without resolving
 * them. get resolves all four at call time and forwards them to newInstance, which calls the
 * ViewModel constructor with the arguments in the same order. Between calls the factory keeps
 * nothing but the stored providers.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.network.frame_call_point.FrameCallPointRepository;
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductShowcaseViewModel_Factory implements Factory<ProductShowcaseViewModel> {
  private final Provider<FrameCallPointsListInteractor> frameCallPointsListInteractorProvider;

  private final Provider<FrameCallPointRepository> frameCallPointRepositoryProvider;

  private final Provider<ProductToOpenInteractor> productToOpenInteractorProvider;

  private final Provider<ShowcaseChosenCardInteractor> showcaseChosenCardInteractorProvider;

  public ProductShowcaseViewModel_Factory(
      Provider<FrameCallPointsListInteractor> frameCallPointsListInteractorProvider,
      Provider<FrameCallPointRepository> frameCallPointRepositoryProvider,
      Provider<ProductToOpenInteractor> productToOpenInteractorProvider,
      Provider<ShowcaseChosenCardInteractor> showcaseChosenCardInteractorProvider) {
    this.frameCallPointsListInteractorProvider = frameCallPointsListInteractorProvider;
    this.frameCallPointRepositoryProvider = frameCallPointRepositoryProvider;
    this.productToOpenInteractorProvider = productToOpenInteractorProvider;
    this.showcaseChosenCardInteractorProvider = showcaseChosenCardInteractorProvider;
  }

  @Override
  public ProductShowcaseViewModel get() {
    // Each provider is asked on every call, so whether the ViewModel shares dependencies depends
    // on how each provider is scoped.
    return newInstance(frameCallPointsListInteractorProvider.get(), frameCallPointRepositoryProvider.get(), productToOpenInteractorProvider.get(), showcaseChosenCardInteractorProvider.get());
  }

  public static ProductShowcaseViewModel_Factory create(
      Provider<FrameCallPointsListInteractor> frameCallPointsListInteractorProvider,
      Provider<FrameCallPointRepository> frameCallPointRepositoryProvider,
      Provider<ProductToOpenInteractor> productToOpenInteractorProvider,
      Provider<ShowcaseChosenCardInteractor> showcaseChosenCardInteractorProvider) {
    // Returns a new factory each time, unlike the dependency-free factories in this package, which
    // reuse a single held instance.
    return new ProductShowcaseViewModel_Factory(frameCallPointsListInteractorProvider, frameCallPointRepositoryProvider, productToOpenInteractorProvider, showcaseChosenCardInteractorProvider);
  }

  public static ProductShowcaseViewModel newInstance(
      FrameCallPointsListInteractor frameCallPointsListInteractor,
      FrameCallPointRepository frameCallPointRepository,
      ProductToOpenInteractor productToOpenInteractor,
      ShowcaseChosenCardInteractor showcaseChosenCardInteractor) {
    // Lets callers that already hold all four dependencies build the ViewModel without providers.
    return new ProductShowcaseViewModel(frameCallPointsListInteractor, frameCallPointRepository, productToOpenInteractor, showcaseChosenCardInteractor);
  }
}
