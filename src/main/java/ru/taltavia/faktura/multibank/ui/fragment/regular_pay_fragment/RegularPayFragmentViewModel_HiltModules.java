/*
 * Holds two Dagger modules for RegularPayFragmentViewModel. BindsModule puts the view model into a
 * String-keyed map of ViewModel bindings, and KeyModule adds the same key string to a set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegularPayFragmentViewModel_HiltModules {
  private RegularPayFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule.provide() returns, so the two
     * literals have to change together.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel")
    public abstract ViewModel binds(RegularPayFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment.RegularPayFragmentViewModel";
    }
  }
}
