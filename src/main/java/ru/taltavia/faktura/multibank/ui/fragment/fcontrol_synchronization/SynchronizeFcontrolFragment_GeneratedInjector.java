/*
 * Entry point Hilt uses to inject the fields of a SynchronizeFcontrolFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization;

public interface SynchronizeFcontrolFragment_GeneratedInjector {
  void injectSynchronizeFcontrolFragment(SynchronizeFcontrolFragment synchronizeFcontrolFragment);
}
