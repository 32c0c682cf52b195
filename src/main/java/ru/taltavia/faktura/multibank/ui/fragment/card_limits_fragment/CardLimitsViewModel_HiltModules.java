/*
 * Registers CardLimitsViewModel with Hilt's view model support in the activity-retained component.
 * One module binds the class into a map of ViewModel keyed by its fully qualified name, and the
 * other adds that same name to a set of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({"cast", "deprecation", "rawtypes", "unchecked"})
public final class CardLimitsViewModel_HiltModules  {
  private CardLimitsViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key must equal the string KeyModule provides, because Hilt matches the key set
     * against this map by name.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel")
    public abstract ViewModel binds(CardLimitsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {

      return "ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.CardLimitsViewModel";
    }
  }
}
