/*
 * Holds the two Dagger modules that register CardChangePinFragmentViewModel with Hilt. BindsModule
 * puts the ViewModel into a map keyed by its fully qualified class name, and KeyModule adds the
 * same name to a set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardChangePinFragmentViewModel_HiltModules {
  private CardChangePinFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel")
    public abstract ViewModel binds(CardChangePinFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly, or the set entry and the map entry
      // would not match up.
      return "ru.taltavia.faktura.multibank.ui.fragment.CardChangePinFragmentViewModel";
    }
  }
}
