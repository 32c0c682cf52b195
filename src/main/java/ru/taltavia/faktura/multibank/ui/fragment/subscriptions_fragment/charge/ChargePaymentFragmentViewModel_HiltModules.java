/*
 * Dagger modules that register ChargePaymentFragmentViewModel for Hilt's view model lookup.
 * BindsModule maps the class name to the view model in a ViewModel map, and KeyModule adds the
 * same name to the set of keys. Both strings must stay identical for the view model to be
 * resolved.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChargePaymentFragmentViewModel_HiltModules {
  private ChargePaymentFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel")
    public abstract ViewModel binds(ChargePaymentFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel";
    }
  }
}
