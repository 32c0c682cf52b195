/*
 * Registers FpsViewModel with Hilt through two Dagger modules that share one key, the class's
 * fully qualified name. BindsModule maps that key to the view model in a ViewModel map, and
 * KeyModule adds the key to a set of strings.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FpsViewModel_HiltModules {
  private FpsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel")
    public abstract ViewModel binds(FpsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel";
    }
  }
}
