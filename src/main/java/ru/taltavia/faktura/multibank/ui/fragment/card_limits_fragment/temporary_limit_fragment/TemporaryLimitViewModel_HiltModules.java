/*
 * Registers TemporaryLimitViewModel with Hilt's view-model factory: BindsModule puts the instance
 * into a ViewModel map under its class name, and KeyModule adds the same name to a string set. The
 * two strings must stay identical, since the factory looks the name up in both.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemporaryLimitViewModel_HiltModules {
  private TemporaryLimitViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel")
    public abstract ViewModel binds(TemporaryLimitViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitViewModel";
    }
  }
}
