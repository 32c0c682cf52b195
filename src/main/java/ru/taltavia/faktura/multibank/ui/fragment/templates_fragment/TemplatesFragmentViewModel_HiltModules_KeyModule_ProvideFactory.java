/*
 * Hands the view model's key string to Dagger as a Factory. get() and the static provide() both
 * return KeyModule.provide() after a null check. create() returns one shared instance that
 * InstanceHolder builds lazily, so every caller gets the same factory.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider returned null, which keeps the non-null
    // contract of a @Provides result.
    return Preconditions.checkNotNullFromProvides(TemplatesFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplatesFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
