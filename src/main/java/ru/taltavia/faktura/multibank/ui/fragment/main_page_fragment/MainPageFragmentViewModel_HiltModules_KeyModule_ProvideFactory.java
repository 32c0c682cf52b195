/*
 * Dagger factory that yields KeyModule's key string for MainPageFragmentViewModel. Only one
 * instance exists, and the holder class creates it lazily the first time create is called; get
 * delegates to provide, which checks that the value is not null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainPageFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainPageFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
