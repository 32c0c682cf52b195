/*
 * Builds FpsViewModel for Dagger from a provider of FpsCheckFramosIncidentsExecutor; get resolves
 * the provider and passes the executor to newInstance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FpsViewModel_Factory implements Factory<FpsViewModel> {
  private final Provider<FpsCheckFramosIncidentsExecutor> fpsCheckFramosIncidentsExecutorProvider;

  public FpsViewModel_Factory(
      Provider<FpsCheckFramosIncidentsExecutor> fpsCheckFramosIncidentsExecutorProvider) {
    this.fpsCheckFramosIncidentsExecutorProvider = fpsCheckFramosIncidentsExecutorProvider;
  }

  @Override
  public FpsViewModel get() {
    // The executor's own factory builds a new executor per call, so unless its binding is scoped,
    // each view model gets its own executor.
    return newInstance(fpsCheckFramosIncidentsExecutorProvider.get());
  }

  public static FpsViewModel_Factory create(
      Provider<FpsCheckFramosIncidentsExecutor> fpsCheckFramosIncidentsExecutorProvider) {
    return new FpsViewModel_Factory(fpsCheckFramosIncidentsExecutorProvider);
  }

  public static FpsViewModel newInstance(
      FpsCheckFramosIncidentsExecutor fpsCheckFramosIncidentsExecutor) {
    return new FpsViewModel(fpsCheckFramosIncidentsExecutor);
  }
}
