/*
 * Shows one document as a graphic offer: the HTML text in a WebView, the date in the limitDays
 * field, a back arrow and a button to stop showing the offer. The Doc comes from the arguments
 * under FreeDocDetailFragment's DOC key. The screen closes when FreeDocDetailNewViewModel reports
 * that the hide request succeeded.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.databinding.FragmentFreeDocGraphicBinding
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.FreeDocDetailFragment.Companion.DOC

/** A document from the bank drawn as a graphic offer (picture over the text). */
@AndroidEntryPoint
class FreeDocDetailGraphicFragment : Hilt_FreeDocDetailGraphicFragment() {

    private val viewModel: FreeDocDetailNewViewModel by viewModels()
    /**
     * Assigned in onCreateView, which runs before onViewCreated uses it.
     */
    private lateinit var binding: FragmentFreeDocGraphicBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFreeDocGraphicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the method returns before any view is wired, including the back
        // arrow.
        val doc = requireArguments().getParcelable<Documents.Doc>(DOC) ?: return
        binding.arrowBack.setOnClickListener { onBackPressed() }
        binding.webView.loadDataWithBaseURL(null, doc.text.orEmpty(), "text/html", "UTF-8", null)
        binding.limitDays.text = doc.date
        binding.fragmentFreeDocDetailGraphicDontShowButton.setOnClickListener { viewModel.dontShow(doc.id) }
        // Only true goes back; a failed request posts false and the offer stays open.
        viewModel.hidden.observe(viewLifecycleOwner) { if (it) onBackPressed() }
    }

    companion object {
        fun newInstance(doc: Documents.Doc) = FreeDocDetailGraphicFragment().apply {
            arguments = Bundle().apply { putParcelable(DOC, doc) }
        }
    }
}
