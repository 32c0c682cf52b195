/*
 * Analytics event names for the QR payment flow. Each of payment by account details and the answer
 * after a QR scan has a shown event and a click event, and the found-services list has a click
 * event and a quantity event.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

const val PAYMENT_BY_ACCOUNT_DETAILS = "payment_by_account_details"
const val PAYMENT_BY_ACCOUNT_DETAILS_CLICK = "payment_by_account_details_click"
const val FSG_ANSWER_AFTER_QR = "fsg_answer_after_qr"
const val FSG_ANSWER_AFTER_QR_CLICK = "fsg_answer_after_qr_click"
const val FOUNDED_SERVICES_CLICK = "founded_services_click"
const val FOUNDED_SERVICES_QUANTITY = "founded_services_quantity"
