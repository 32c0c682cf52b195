/*
 * Analytics event names for the profile screen items (settings, pensioner, document signing,
 * subscriptions, about app, exit), plus the click keys for the external service, applications and
 * new application actions.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

const val PROFILE_SCREEN_SETTINGS = "profile_screen_settings"
const val PROFILE_SCREEN_PENSIONER = "profile_screen_pensioner"
const val PROFILE_SCREEN_DOC_SIGN = "profile_screen_docSign"
const val PROFILE_SCREEN_SUBSCRIPTIONS = "profile_screen_subscriptions"
const val PROFILE_SCREEN_ABOUT_APP = "profile_screen_aboutApp"
const val PROFILE_EXIT = "profile_screen_exit"

/**
 * These three values do not repeat their constant names: two have no click prefix and one is
 * camelCase, so search by the literal value when tracing reports.
 */
const val CLICK_GOSUSLUGI = "gosuslugi"
const val CLICK_APPLICATIONS_AND_MESSAGES = "click_applications_and_messages"
const val CLICK_NEW_APPLICATION = "makeNewApplication"
