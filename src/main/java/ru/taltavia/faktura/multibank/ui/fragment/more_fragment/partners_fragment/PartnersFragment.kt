/*
 * Lists the bank's partner pages and opens the one tapped. The entries are frame call points from
 * PartnersFragmentViewModel. A tap passes the chosen point to a ProductShowcaseViewModel scoped to
 * this fragment. When that view model's call-frame result is a Success, its URL goes to
 * ActionUtils.actionView. Both observers are bound to the view lifecycle.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.frame_call_point.CallFramePointResult
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseViewModel
import ru.taltavia.faktura.multibank.util.ActionUtils

/** The "partners" tab of MoreFragment: the partner pages the bank offers; a tap opens one. */
@AndroidEntryPoint
class PartnersFragment : Hilt_PartnersFragment() {

    /**
     * Both viewModels delegates here use this fragment as owner, so each view model lives as long
     * as the fragment.
     */
    private val viewModel: PartnersFragmentViewModel by viewModels()
    /** Calls a frame call point for its page, as the showcase does. */
    private val frameViewModel: ProductShowcaseViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_partners, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.partnersList)
        // Each new list rebuilds the adapter and the click listener, so a tapped position always
        // indexes the same list the rows were built from. A point with no callPointName is shown
        // by its callPointType.
        viewModel.partners().observe(viewLifecycleOwner) { partners ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                partners.map { it.callPointName ?: it.callPointType })
            list.setOnItemClickListener { _, _, position, _ -> frameViewModel.callFrame(partners[position]) }
        }
        // Only a Success result opens a page; every other result is ignored here.
        frameViewModel.callFrameResultData().observe(viewLifecycleOwner) { result ->
            if (result is CallFramePointResult.Success) ActionUtils.actionView(context, result.url)
        }
    }

    companion object {
        fun newInstance() = PartnersFragment()
    }
}
