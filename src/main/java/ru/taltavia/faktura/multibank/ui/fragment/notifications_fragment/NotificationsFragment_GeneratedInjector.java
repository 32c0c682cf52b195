/*
 * Lets the component inject dependencies into a NotificationsFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment;

public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
