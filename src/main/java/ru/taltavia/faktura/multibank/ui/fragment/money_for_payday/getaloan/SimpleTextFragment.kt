package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** A titled page of text, e.g. the loan agreement from the payday calculator. */
@AndroidEntryPoint
class SimpleTextFragment : Hilt_SimpleTextFragment() {

    private val viewModel: SimpleTextViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_simple_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.simpleTextTitle).text = requireArguments().getString(TITLE)
        val text = view.findViewById<TextView>(R.id.simpleText)
        viewModel.text().observe(viewLifecycleOwner) {
            text.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    companion object {
        private const val TITLE = "title"

        fun newInstance(title: String) = SimpleTextFragment().apply {
            arguments = Bundle().apply { putString(TITLE, title) }
        }
    }
}
