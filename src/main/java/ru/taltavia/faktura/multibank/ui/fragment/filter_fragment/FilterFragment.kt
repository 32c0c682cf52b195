/*
 * Shows the values to choose from as a list under a search field. Each edit of the field goes to
 * the view model's search, and each new filtered list rebuilds the adapter. A tap hands the value
 * to the view model and leaves the screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.filter_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** Picks one value of a long list (e.g. a bank department) with a search field. */
@AndroidEntryPoint
class FilterFragment : Hilt_FilterFragment() {

    /**
     * Scoped to this fragment and built through the default factory of the Hilt base class.
     */
    private val viewModel: FilterFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.filterList)
        // A null text becomes "", so clearing the field shows the whole list again.
        view.findViewById<EditText>(R.id.filterSearch).doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed and added again when a new view is created.
        viewModel.filtered.observe(viewLifecycleOwner) { values ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, values)
            // The listener is replaced together with the adapter, so each position indexes the
            // same list that is on screen.
            list.setOnItemClickListener { _, _, position, _ ->
                viewModel.select(values[position])
                onBackPressed()
            }
        }
    }
}
