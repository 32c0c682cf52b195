package ru.taltavia.faktura.multibank.model

/** A partner frame entry point shown on a product or in the showcase. */
class FrameCallPoint(
    val id: Long,
    val callPointType: String,
    val callPointName: String?,
    val iconCallPointName: String?,
    val productId: String?
)
