/*
 * Dagger factory that supplies ApiFcontrol by passing the Retrofit from retrofitProvider to
 * ApiDaggerModule.getApiFcontrol. Each get() call asks the provider and the module again, keeping
 * no instance, and a null from the module raises an error through
 * Preconditions.checkNotNullFromProvides.
 */
package ru.taltavia.faktura.multibank.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiDaggerModule_GetApiFcontrolFactory implements Factory<ApiFcontrol> {
  private final ApiDaggerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiDaggerModule_GetApiFcontrolFactory(
      ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiFcontrol get() {
    return getApiFcontrol(module, retrofitProvider.get());
  }

  public static ApiDaggerModule_GetApiFcontrolFactory create(
      ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiDaggerModule_GetApiFcontrolFactory(module, retrofitProvider);
  }

  /**
   * Static path usable without a factory instance; it still rejects a null module result.
   */
  public static ApiFcontrol getApiFcontrol(ApiDaggerModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getApiFcontrol(retrofit));
  }
}
