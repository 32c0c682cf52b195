/*
 * Registers PdfLinkViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule maps that name to the injected instance, and KeyModule adds the name to a set of
 * keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PdfLinkViewModel_HiltModules {
  private PdfLinkViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel")
    public abstract ViewModel binds(PdfLinkViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment.PdfLinkViewModel";
    }
  }
}
