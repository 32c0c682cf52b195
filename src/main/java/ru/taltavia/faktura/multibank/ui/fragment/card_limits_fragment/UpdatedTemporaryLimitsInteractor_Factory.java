/*
 * Dagger factory that builds UpdatedTemporaryLimitsInteractor with its no-argument constructor.
 * Create returns one shared factory instance, while get and newInstance build a new interactor on
 * every call.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdatedTemporaryLimitsInteractor_Factory implements Factory<UpdatedTemporaryLimitsInteractor> {
  @Override
  public UpdatedTemporaryLimitsInteractor get() {
    return newInstance();
  }

  public static UpdatedTemporaryLimitsInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdatedTemporaryLimitsInteractor newInstance() {
    return new UpdatedTemporaryLimitsInteractor();
  }

  private static final class InstanceHolder {
    private static final UpdatedTemporaryLimitsInteractor_Factory INSTANCE = new UpdatedTemporaryLimitsInteractor_Factory();
  }
}
