/*
 * Supplies TemplateSettingsFragmentViewModel instances to Dagger. create() always returns the same
 * stateless factory object, and each get() or newInstance() call constructs a new view model with
 * no arguments.
 */
package ru.taltavia.faktura.multibank.ui.fragment.template_settings_fragment;

import dagger.internal.Factory;

public final class TemplateSettingsFragmentViewModel_Factory implements Factory<TemplateSettingsFragmentViewModel> {
  @Override
  public TemplateSettingsFragmentViewModel get() {
    return newInstance();
  }

  public static TemplateSettingsFragmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TemplateSettingsFragmentViewModel newInstance() {
    return new TemplateSettingsFragmentViewModel();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches INSTANCE, and
   * Java class initialization runs that only once.
   */
  private static final class InstanceHolder {
    private static final TemplateSettingsFragmentViewModel_Factory INSTANCE = new TemplateSettingsFragmentViewModel_Factory();
  }
}
