/*
 * Registers ConfirmedPaymentFragmentViewModel with Hilt's view model support through two Dagger
 * modules. BindsModule puts the type into a map of ViewModel keyed by its fully qualified class
 * name, and KeyModule adds that same name to a set of strings.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmedPaymentFragmentViewModel_HiltModules {
  private ConfirmedPaymentFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key matches the string KeyModule returns, so renaming the class means updating both
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel")
    public abstract ViewModel binds(ConfirmedPaymentFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel";
    }
  }
}
