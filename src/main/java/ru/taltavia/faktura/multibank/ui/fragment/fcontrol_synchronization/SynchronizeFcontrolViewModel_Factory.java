/*
 * Builds SynchronizeFcontrolViewModel for Dagger from a FcontrolRepository provider; get resolves
 * the provider and passes the repository to newInstance. Whether view models share one repository
 * depends on how that provider is bound, not on this factory.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SynchronizeFcontrolViewModel_Factory implements Factory<SynchronizeFcontrolViewModel> {
  private final Provider<FcontrolRepository> fcontrolRepositoryProvider;

  public SynchronizeFcontrolViewModel_Factory(
      Provider<FcontrolRepository> fcontrolRepositoryProvider) {
    this.fcontrolRepositoryProvider = fcontrolRepositoryProvider;
  }

  @Override
  public SynchronizeFcontrolViewModel get() {
    // Each call asks the provider again, so nothing is cached here.
    return newInstance(fcontrolRepositoryProvider.get());
  }

  public static SynchronizeFcontrolViewModel_Factory create(
      Provider<FcontrolRepository> fcontrolRepositoryProvider) {
    return new SynchronizeFcontrolViewModel_Factory(fcontrolRepositoryProvider);
  }

  public static SynchronizeFcontrolViewModel newInstance(FcontrolRepository fcontrolRepository) {
    return new SynchronizeFcontrolViewModel(fcontrolRepository);
  }
}
