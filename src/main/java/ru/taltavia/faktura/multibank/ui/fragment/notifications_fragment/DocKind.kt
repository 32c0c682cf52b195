package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.R

/**
 * The printed forms of an operation the bank gives as a PDF (json/getDocumentAsPdf "type"), with
 * the screen's title for each.
 */
enum class DocKind(val type: String, @StringRes val title: Int) {
    /** The payment order of a payment, by its order id. */
    PAYMENT("payment", R.string.doc_kind_payment),

    /** The bank's document of a completed operation, by its operation id. */
    PAY_DOCUMENT("payDocument", R.string.doc_kind_pay_document),

    /** The receipt of a payment, by its order id. */
    CHEQUE("cheque", R.string.doc_kind_cheque)
}
