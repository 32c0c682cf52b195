/*
 * Registers MapFragmentViewModel for injected creation: BindsModule puts it into a map of
 * ViewModels under its class name, and KeyModule adds the same name to a set of keys, so both
 * strings must stay identical for the lookup to find it.
 */
package ru.taltavia.faktura.multibank.map;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapFragmentViewModel_HiltModules {
  private MapFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.map.MapFragmentViewModel")
    public abstract ViewModel binds(MapFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.map.MapFragmentViewModel";
    }
  }
}
