/*
 * Analytics names for the frame call point feature, grouped by the comments into clicks, call
 * points by product type (account, showcase, card, loan, deposit) and exceptions.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

//click
const val FCP_CLICK_POINT_PROFILE = "fcp_call_point_profile"
const val FCP_CLICK_POINT_DETAIL = "fcp_click_point_detail"
const val FCP_CLICK_POINT_PARTNERS = "fcp_call_point_partners"

//callPoint
const val FCP_CALL_POINT_ACC = "fcp_call_point_acc"
const val FCP_CALL_POINT_SHOWCASE = "fcp_call_point_showcase"
const val FCP_CALL_POINT_CARD = "fcp_call_point_card"
const val FCP_CALL_POINT_LOAN = "fcp_call_point_loan"
const val FCP_CALL_POINT_DEPOSIT = "fcp_call_point_deposit"

//exception
const val FCP_PROFILE_EXCEPTION = "fcp_profile_exception"
const val FCP_PARTNERS_EXCEPTION = "fcp_partners_exception"

//other
const val FCP_PREFIX = "fcp_"
