package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment;

import dagger.hilt.internal.UnsafeCasts;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_TemplateSettingsFragment extends FormFragment {
  private boolean injected = false;

  Hilt_TemplateSettingsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TemplateSettingsFragment_GeneratedInjector) this.generatedComponent()).injectTemplateSettingsFragment(UnsafeCasts.<TemplateSettingsFragment>unsafeCast(this));
    }
  }
}
