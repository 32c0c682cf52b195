/*
 * Shows a preview document taken from its arguments: the agreement text in a label and the base64
 * PDF rendered by PDFView. An error label is revealed when the PDF cannot be decoded, decodes to
 * nothing, or fails to render. newInstance stores the document under the key that onViewCreated
 * reads back.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.bki

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PreviewDocument
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * The credit history (BKI) consent the client is about to sign: the document's PDF (base64 from
 * json/getDocumentPreviewAsPdf) and the agreement's text.
 */
class BkiPdfFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bki_pdf, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a document the view stays as inflated, with no back handler and no text set.
        val document = requireArguments().getParcelable<PreviewDocument>(DOCUMENT) ?: return
        view.findViewById<View>(R.id.bkiPdfBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.bkiAgreement).text = document.agreement
        val error = view.findViewById<TextView>(R.id.bkiPdfError)
        // Malformed base64 makes Base64.decode throw IllegalArgumentException; it becomes null so
        // it takes the same error path as a payload with no bytes.
        val bytes = try {
            Base64.decode(document.pdf, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Zero decoded bytes are treated like a decoding failure, and the PDF view is not loaded.
        if (bytes == null || bytes.isEmpty()) {
            error.visibility = View.VISIBLE
            return
        }
        // onError covers bytes that decode but cannot be rendered as a PDF.
        view.findViewById<PDFView>(R.id.bkiPdfView).fromBytes(bytes)
            .onError { error.visibility = View.VISIBLE }
            .load()
    }

    override fun setTitle() {
        setTitle(R.string.bki_document_title)
    }

    companion object {
        private const val DOCUMENT = "preview_document"

        /**
         * JvmStatic lets Java callers write BkiPdfFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(document: PreviewDocument) = BkiPdfFragment().apply {
            arguments = Bundle().apply { putParcelable(DOCUMENT, document) }
        }
    }
}
