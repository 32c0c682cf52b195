/*
 * Analytics event names for the key couple creation flow: screen shown and clicked, password check
 * and OTP results, creation and the increase-security step. FCONTROL_CERTIFICATE_STORED marks the
 * certificate being stored, and NOT_SET holds a plain value without an event-style prefix.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

const val CREATE_KEY_COUPLE_SCREEN_CLICK = "create_key_couple_screen_click"
const val CREATE_KEY_COUPLE_SHOW_SCREEN = "create_key_couple_show_screen"
const val CREATE_KEY_COUPLE_PASSWORD_CHECK_RESULT = "create_key_couple_password_check_result"
const val CREATE_KEY_COUPLE_OTP_RESULT = "create_key_couple_otp_result"
const val KEY_COUPLE_CREATED = "key_couple_created"
const val CREATE_KEY_COUPLE_INCREASE_SECURITY = "create_key_couple_increase_security"
const val FCONTROL_CERTIFICATE_STORED = "fcontrol_certificate_stored"
const val NOT_SET = "not_set"
