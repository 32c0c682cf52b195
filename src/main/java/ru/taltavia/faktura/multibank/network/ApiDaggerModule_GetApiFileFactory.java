/*
 * Produces ApiFile from the module's no-argument getApiFile method; unlike its sibling factories,
 * it needs no Retrofit provider, only the module.
 */
package ru.taltavia.faktura.multibank.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiDaggerModule_GetApiFileFactory implements Factory<ApiFile> {
  private final ApiDaggerModule module;

  public ApiDaggerModule_GetApiFileFactory(ApiDaggerModule module) {
    this.module = module;
  }

  @Override
  public ApiFile get() {
    // Calls the module anew each time and rejects a null result.
    return getApiFile(module);
  }

  public static ApiDaggerModule_GetApiFileFactory create(ApiDaggerModule module) {
    return new ApiDaggerModule_GetApiFileFactory(module);
  }

  public static ApiFile getApiFile(ApiDaggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApiFile());
  }
}
