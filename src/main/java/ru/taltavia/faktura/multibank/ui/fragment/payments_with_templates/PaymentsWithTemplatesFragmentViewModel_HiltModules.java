/*
 * Registers PaymentsWithTemplatesFragmentViewModel with Dagger multibindings under its fully
 * qualified class name. BindsModule puts the injected instance into a map of ViewModel keyed by
 * that name, and KeyModule adds the same name to a set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentsWithTemplatesFragmentViewModel_HiltModules {
  private PaymentsWithTemplatesFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule.provide returns, so the set entry and the map entry
     * name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel")
    public abstract ViewModel binds(PaymentsWithTemplatesFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragmentViewModel";
    }
  }
}
