package ru.taltavia.faktura.multibank.model

/**
 * The SBPay form (json/sbpayGetRegManagementForm, json/getSbPayRegForm): the client's phone, the
 * numbers of the accounts SBPay may be linked to and of those linked now.
 */
class FpsSbpayForm(val phoneNumber: String? = null, val listAcc: List<String>? = null, val linkedAcc: List<String>? = null)
