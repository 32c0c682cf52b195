/*
 * Dagger factory for a second Retrofit binding: each get() takes a Retrofit from the provider and
 * passes it to ApiDaggerModule.getUpdatedRetrofit, whose result is the Retrofit this factory
 * supplies.
 */
package ru.taltavia.faktura.multibank.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiDaggerModule_GetUpdatedRetrofitFactory implements Factory<Retrofit> {
  private final ApiDaggerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiDaggerModule_GetUpdatedRetrofitFactory(ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Retrofit get() {
    // The provider is queried on each get(), so its Retrofit is obtained at the time of the call.
    return getUpdatedRetrofit(module, retrofitProvider.get());
  }

  public static ApiDaggerModule_GetUpdatedRetrofitFactory create(ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiDaggerModule_GetUpdatedRetrofitFactory(module, retrofitProvider);
  }

  public static Retrofit getUpdatedRetrofit(ApiDaggerModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getUpdatedRetrofit(retrofit));
  }
}
