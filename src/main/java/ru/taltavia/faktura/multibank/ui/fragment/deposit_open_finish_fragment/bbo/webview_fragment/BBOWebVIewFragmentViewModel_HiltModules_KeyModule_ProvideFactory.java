/*
 * Dagger factory for the web view model's key. get forwards to provide, which returns KeyModule's
 * string after a non-null check. create always returns the single instance that the nested holder
 * builds when it is first loaded.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BBOWebVIewFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BBOWebVIewFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
