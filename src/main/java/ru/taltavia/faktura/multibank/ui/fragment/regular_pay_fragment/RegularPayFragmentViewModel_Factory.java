/*
 * Supplies RegularPayFragmentViewModel instances to Dagger. create() always returns one shared
 * factory object, and each get() or newInstance() call builds a new view model with no arguments.
 */
package ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment;

import dagger.internal.Factory;

public final class RegularPayFragmentViewModel_Factory implements Factory<RegularPayFragmentViewModel> {
  @Override
  public RegularPayFragmentViewModel get() {
    return newInstance();
  }

  public static RegularPayFragmentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegularPayFragmentViewModel newInstance() {
    return new RegularPayFragmentViewModel();
  }

  /**
   * The holder defers building the shared factory until create() first reads INSTANCE, which Java
   * class initialization makes happen once.
   */
  private static final class InstanceHolder {
    private static final RegularPayFragmentViewModel_Factory INSTANCE = new RegularPayFragmentViewModel_Factory();
  }
}
