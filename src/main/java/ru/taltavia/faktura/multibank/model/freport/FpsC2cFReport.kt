package ru.taltavia.faktura.multibank.model.freport

/** An SBP transfer error reported to the FReport channel: event, order type, flow id, code, message. */
data class FpsC2cFReport(
    val event: String,
    val orderType: String,
    val logFlowId: String?,
    val code: Int,
    val message: String?,
)
