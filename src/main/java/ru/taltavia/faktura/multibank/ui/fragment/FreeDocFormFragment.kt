package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.SendFreeDocRequest
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.network.request.Request

/**
 * The form of a free-form application (a FREE_DOC order) of one kind: about the product the card
 * screen shows (FormFragment.getSelectedProductForFreeDoc), the client's text, sent with the
 * one-time code (json/sendFreeDoc). Opened from the applications list and by the createDocument link.
 */
class FreeDocFormFragment : FormFragment() {

    private var text: TextboxControl? = null

    override fun requestData(savedInstanceState: Bundle?) {
        viewsState.setBtnText(R.string.loans_early_repayment_send)
    }

    override fun createForm() {
        arguments?.getString(NAME)?.let { formLayout.addText(it) }
        selectedProductForFreeDoc?.let { formLayout.addText(it.name) }
        text = formLayout.addTextbox(Field.newMemo("text", R.string.feedback_message, 1000, true, null), this)
    }

    override fun createRequest(): Request =
        SendFreeDocRequest(arguments?.getString(DOCUMENT_ID), selectedProductForFreeDoc?.productId, text?.value)

    override fun setTitle() {
        setTitle(R.string.submit_application)
    }

    companion object {
        private const val DOCUMENT_ID = "document_id"
        private const val NAME = "name"

        /** The form of the applications of kind [documentId]; [name] is its title when known. */
        @JvmStatic
        fun newInstance(documentId: String, name: String?): Fragment = FreeDocFormFragment().apply {
            arguments = Bundle().apply {
                putString(DOCUMENT_ID, documentId)
                putString(NAME, name)
            }
        }
    }
}
