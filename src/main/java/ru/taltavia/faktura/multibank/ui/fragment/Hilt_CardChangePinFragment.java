package ru.taltavia.faktura.multibank.ui.fragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_CardChangePinFragment extends FormFragment {
  private boolean injected = false;

  Hilt_CardChangePinFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CardChangePinFragment_GeneratedInjector) this.generatedComponent()).injectCardChangePinFragment(UnsafeCasts.<CardChangePinFragment>unsafeCast(this));
    }
  }
}
