/*
 * Shows a PDF downloaded from the url argument, with the title argument as its heading.
 * onViewCreated observes PdfLinkViewModel.result and mirrors it: progress while downloading, an
 * error text on failure, and the file loaded into the PDF view on success. The download starts
 * only while the view model has no result yet.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.github.barteksc.pdfviewer.PDFView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import ru.taltavia.faktura.multibank.R

/** A PDF document the bank links to (tariffs, agreements), downloaded and shown in the app. */
@AndroidEntryPoint
class PdfLinkFragment : Hilt_PdfLinkFragment() {

    /**
     * Scoped to the fragment, so the result outlives a re-created view and the file is not
     * downloaded again.
     */
    private val viewModel: PdfLinkViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pdf_link, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pdfView = view.findViewById<PDFView>(R.id.pdfLinkView)
        val progress = view.findViewById<View>(R.id.pdfLinkProgress)
        val error = view.findViewById<TextView>(R.id.pdfLinkError)
        view.findViewById<TextView>(R.id.pdfLinkTitle).text = requireArguments().getString(TITLE)
        viewModel.result.observe(viewLifecycleOwner) { result ->
            progress.visibility = if (result is PdfLinkViewModel.PdfResult.Progress) View.VISIBLE else View.GONE
            error.visibility = if (result is PdfLinkViewModel.PdfResult.Error) View.VISIBLE else View.GONE
            if (result is PdfLinkViewModel.PdfResult.Success) {
                // If the file downloads but fails to render, the same error text is shown.
                // Progress is already hidden for this state by the lines above.
                pdfView.fromFile(result.file).onError { error.visibility = View.VISIBLE }.load()
            }
        }
        if (viewModel.result.value == null) {
            // Every download goes to the same cache file, link.pdf, so a newer download overwrites
            // the last one. A missing url becomes an empty string.
            viewModel.load(requireArguments().getString(URL).orEmpty(), File(requireContext().cacheDir, "link.pdf"))
        }
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        fun newInstance(url: String, title: String) = PdfLinkFragment().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putString(TITLE, title)
            }
        }
    }
}
