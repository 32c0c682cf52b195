/*
 * Dagger factory that supplies ApiCardChangePin by passing the Retrofit from retrofitProvider to
 * ApiDaggerModule.getApiCardChangePin. Each get() call asks the provider and the module again,
 * holding no instance itself, and a null from the module raises an error through
 * Preconditions.checkNotNullFromProvides.
 */
package ru.taltavia.faktura.multibank.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiDaggerModule_GetApiCardChangePinFactory implements Factory<ApiCardChangePin> {
  private final ApiDaggerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiDaggerModule_GetApiCardChangePinFactory(
      ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiCardChangePin get() {
    return getApiCardChangePin(module, retrofitProvider.get());
  }

  public static ApiDaggerModule_GetApiCardChangePinFactory create(
      ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiDaggerModule_GetApiCardChangePinFactory(module, retrofitProvider);
  }

  /**
   * Static path usable without a factory instance; it still rejects a null result from the module.
   */
  public static ApiCardChangePin getApiCardChangePin(ApiDaggerModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getApiCardChangePin(retrofit));
  }
}
