/*
 * Registers StatementFragmentViewModel with Hilt's view-model lookup through two modules: one
 * binds the instance into a string-keyed map, and the other adds the same key to a set.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StatementFragmentViewModel_HiltModules {
  private StatementFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and KeyModule's set entry are both the view model's qualified class name, and
     * they must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel")
    public abstract ViewModel binds(StatementFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragmentViewModel";
    }
  }
}
