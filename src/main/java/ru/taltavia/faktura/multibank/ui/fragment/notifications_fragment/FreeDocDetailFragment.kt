/*
 * Shows one document: its title in a TextView and its HTML text in a WebView, plus a button asking
 * the server to stop showing it. newInstance stores the Doc under DOC, and onViewCreated reads it
 * back and wires the button to the view model. The screen goes back once hidden turns true.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** A document from the bank (json/getFreeDocs) in the plain layout. */
@AndroidEntryPoint
class FreeDocDetailFragment : Hilt_FreeDocDetailFragment() {

    private val viewModel: FreeDocDetailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_free_doc_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument the method returns early, so nothing is filled and the button stays
        // unwired.
        val doc = requireArguments().getParcelable<Documents.Doc>(DOC) ?: return
        view.findViewById<TextView>(R.id.freeDocTitle).text = doc.title
        view.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, doc.text.orEmpty(), "text/html", "UTF-8", null)
        view.findViewById<Button>(R.id.freeDocDontShowButton).setOnClickListener { viewModel.dontShow(doc.id) }
        // LiveData replays its last value, so if the view is recreated after a stored true, the
        // user is sent back at once; false keeps the screen open.
        viewModel.hidden.observe(viewLifecycleOwner) { if (it) onBackPressed() }
    }

    companion object {
        const val DOC = "doc"

        fun newInstance(doc: Documents.Doc) = FreeDocDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(DOC, doc) }
        }
    }
}
