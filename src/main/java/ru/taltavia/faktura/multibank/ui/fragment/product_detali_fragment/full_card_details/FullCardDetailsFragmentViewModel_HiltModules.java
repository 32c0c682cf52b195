/*
 * Registers FullCardDetailsFragmentViewModel with Hilt. BindsModule maps the view model's fully
 * qualified class name to it as a ViewModel, and KeyModule contributes that same name to the set
 * of keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FullCardDetailsFragmentViewModel_HiltModules {
  private FullCardDetailsFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel")
    public abstract ViewModel binds(FullCardDetailsFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey string on binds character for character, since the key and the
      // map entry are paired only by this text.
      return "ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.FullCardDetailsFragmentViewModel";
    }
  }
}
