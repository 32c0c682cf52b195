/*
 * Registers SynchronizeFcontrolViewModel with Hilt through two Dagger modules. BindsModule places
 * the type into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SynchronizeFcontrolViewModel_HiltModules {
  private SynchronizeFcontrolViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must stay identical to the one KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel")
    public abstract ViewModel binds(SynchronizeFcontrolViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel";
    }
  }
}
