/*
 * Analytics event names for the "more" section. They cover phone, ATM, map and rate clicks, the
 * partners, info and about-bank tabs, partner cashback and discount clicks, the bank email click,
 * and the suggestions-and-feedback screens and send action.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

const val MORE_ON_PHONE_CLICK = "more_on_phone_click"
const val MORE_ON_MORE_ATM_CLICK = "more_on_more_atm_click"
const val MORE_ON_MAP_CLICK = "more_on_map_click"
const val MORE_SELECT_PARTNERS_TAB = "more_select_partners_tab"
const val MORE_SELECT_INFO_TAB = "more_select_info_tab"
const val MORE_ON_PARTNER_CASHBACK_CLICK = "more_on_partner_cashback_click"
const val MORE_ON_PARTNER_DISCOUNTS_BY_CARD_CLICK = "more_on_partner_discounts_by_card_click"
/**
 * Unlike its neighbours, this value has no "more_" prefix, so prefix-based filtering of this group
 * will not catch it.
 */
const val BANK_EMAIL_CLICK = "bank_email_click"
const val MORE_ON_RATE_ALL_CLICK = "more_on_rate_all_click"
const val MORE_LOGIN_TO_THE_SCREEN = "more_login_to_the_screen"
const val MORE_SELECT_ABOUT_BANK_TAB = "more_select_about_bank_tab"
/**
 * The value contains an uppercase "Fragment", and names are compared as exact strings, so the case
 * must be kept.
 */
const val SUGGESTIONS_AND_FEEDBACK_FRAGMENT = "suggestions_and_feedback_Fragment"
const val SUGGESTIONS_AND_FEEDBACK_SEND_CLICK = "suggestions_and_feedback_send_click"
const val SUGGESTIONS_AND_FEEDBACK_FINAL_FRAGMENT = "suggestions_and_feedback_final_Fragment"
