/*
 * Dagger factory that yields an ApiTariffUrl service: each get() takes a Retrofit from the
 * injected provider and passes it to ApiDaggerModule.getApiTariffUrl. Nothing is cached here, so
 * whether the service is reused depends on how the graph scopes this binding.
 */
package ru.taltavia.faktura.multibank.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiDaggerModule_GetApiTariffUrlFactory implements Factory<ApiTariffUrl> {
  private final ApiDaggerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiDaggerModule_GetApiTariffUrlFactory(ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiTariffUrl get() {
    return getApiTariffUrl(module, retrofitProvider.get());
  }

  public static ApiDaggerModule_GetApiTariffUrlFactory create(ApiDaggerModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiDaggerModule_GetApiTariffUrlFactory(module, retrofitProvider);
  }

  public static ApiTariffUrl getApiTariffUrl(ApiDaggerModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.getApiTariffUrl(retrofit));
  }
}
