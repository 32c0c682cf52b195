package ru.taltavia.faktura.multibank.ui

import android.text.style.ClickableSpan
import android.view.View

/**
 * The link part of a credit history (BKI) consent's text: a tap asks the [callback] to show the
 * document of [docType].
 */
class ClickableSpanForCreditAgreementBki(
    private val docType: String,
    private val callback: Callback
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.onClick(docType)
    }

    interface Callback {
        fun onClick(docType: String)
    }
}
