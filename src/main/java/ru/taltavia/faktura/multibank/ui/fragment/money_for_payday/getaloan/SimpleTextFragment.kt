/*
 * Shows a title passed in the arguments and a body taken from the shared agreement text.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** A title and a long text, e.g. the loan agreement the calculator hands on. */
@AndroidEntryPoint
class SimpleTextFragment : Hilt_SimpleTextFragment() {

    private val viewModel: SimpleTextViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_simple_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the arguments newInstance sets; a fragment created without them
        // shows no title.
        view.findViewById<TextView>(R.id.simpleTextTitle).text = arguments?.getString(TITLE)
        view.findViewById<View>(R.id.simpleTextBackButton).setOnClickListener { onBackPressed() }
        // Bound to the view lifecycle, so the observer ends with the view. LiveData hands a new
        // observer its latest value, so text stored before the screen opened shows at once, and
        // the body stays unset while none has been stored.
        viewModel.text.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.simpleTextBody).text = it }
    }

    companion object {
        private const val TITLE = "title"

        @JvmStatic
        fun newInstance(title: String) = SimpleTextFragment().apply {
            arguments = Bundle().apply { putString(TITLE, title) }
        }
    }
}
