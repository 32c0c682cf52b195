/*
 * Makes SimpleTextViewModel known to Hilt. Its key string joins the set of Hilt view model names,
 * and the binding puts the instance into a map under that string, which Hilt's factory looks up
 * when the fragment asks for the view model.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SimpleTextViewModel_HiltModules {
  private SimpleTextViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel")
    public abstract ViewModel binds(SimpleTextViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan.SimpleTextViewModel";
    }
  }
}
