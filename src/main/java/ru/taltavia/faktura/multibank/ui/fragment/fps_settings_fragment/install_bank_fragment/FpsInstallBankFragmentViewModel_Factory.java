/*
 * Dagger factory that builds FpsInstallBankFragmentViewModel from an SbpRepository held behind a
 * Provider. Each get() asks the provider for a repository and constructs a new view model through
 * newInstance(). create() wraps a given provider in a factory.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpRepository;

public final class FpsInstallBankFragmentViewModel_Factory implements Factory<FpsInstallBankFragmentViewModel> {
  private final Provider<SbpRepository> repositoryProvider;

  public FpsInstallBankFragmentViewModel_Factory(Provider<SbpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FpsInstallBankFragmentViewModel get() {
    // The repository is fetched on every call, so the provider's binding, not this factory,
    // decides whether repositories are shared between view models.
    return newInstance(repositoryProvider.get());
  }

  public static FpsInstallBankFragmentViewModel_Factory create(
      Provider<SbpRepository> repositoryProvider) {
    return new FpsInstallBankFragmentViewModel_Factory(repositoryProvider);
  }

  public static FpsInstallBankFragmentViewModel newInstance(SbpRepository repository) {
    return new FpsInstallBankFragmentViewModel(repository);
  }
}
