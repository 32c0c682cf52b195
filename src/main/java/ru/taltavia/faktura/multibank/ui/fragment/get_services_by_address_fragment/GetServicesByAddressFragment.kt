/*
 * Takes an address, asks the view model to search with it, and reacts to the view model's result
 * LiveData. The button is off while a search runs, an error's message is shown, and success opens
 * the group payment screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment.GroupPaymentFragment

/** The address whose services the group payment looks up; found services open the choice. */
@AndroidEntryPoint
class GetServicesByAddressFragment : Hilt_GetServicesByAddressFragment() {

    private val viewModel: GetServicesByAddressFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_get_services_by_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val address = view.findViewById<EditText>(R.id.servicesByAddressText)
        val search = view.findViewById<View>(R.id.servicesByAddressSearch)
        val message = view.findViewById<TextView>(R.id.servicesByAddressMessage)
        view.findViewById<View>(R.id.servicesByAddressBackButton).setOnClickListener { onBackPressed() }
        search.setOnClickListener { viewModel.search(address.text.toString()) }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a new
        // view gets the current value.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            search.isEnabled = result !is GetServicesByAddressFragmentViewModel.SearchResult.Progress
            // Progress and any other state clear the message; an exception with no message also
            // leaves it blank.
            when (result) {
                is GetServicesByAddressFragmentViewModel.SearchResult.Success -> {
                    message.text = null
                    // Called before leaving because LiveData hands its current value to the
                    // observer of a recreated view. If that value were still Success, the group
                    // payment screen would open again.
                    viewModel.resultHandled()
                    innerClick(GroupPaymentFragment.newInstance(false))
                }
                is GetServicesByAddressFragmentViewModel.SearchResult.Error -> message.text = result.exception.message
                else -> message.text = null
            }
        }
    }
}
