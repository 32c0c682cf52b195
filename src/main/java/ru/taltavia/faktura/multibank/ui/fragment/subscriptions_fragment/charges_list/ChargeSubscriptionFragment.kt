/*
 * Shows the charges found for the subscription chosen on SubscriptionsFragment and opens the
 * payment of the one tapped. The subscription id comes from shared storage through
 * ChargeSubscriptionViewModel. Each non-null id observed sends a charges request, whose listener
 * passes the parcelled charges and the subscription notes to showCharges. A tap stores those notes
 * for ChargePaymentFragment and opens it with the charge's id.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.ChargesRequest
import ru.taltavia.faktura.multibank.model.Charge
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragment
import ru.taltavia.faktura.multibank.util.NumberUtils

/** The charges found by the subscription chosen in the list; one opens its payment. */
@AndroidEntryPoint
class ChargeSubscriptionFragment : Hilt_ChargeSubscriptionFragment() {

    private val viewModel: ChargeSubscriptionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        // Same layout as the subscriptions list. Only the title differs.
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.charges_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner delivers the current id again each time a view is
        // made, so the charges are requested again. A null id sends nothing, and the list stays
        // empty.
        viewModel.subscriptionId.observe(viewLifecycleOwner) { id ->
            if (id != null) sendRequest(ChargesRequest.charges(id).addListener(ChargesListener(this)))
        }
    }

    private fun showCharges(charges: List<Charge>, notes: String?) {
        // The result is dropped if the view is already gone when it arrives.
        val list = view?.findViewById<ListView>(R.id.fpsAccountsList) ?: return
        // A missing sum is shown as a formatted zero. For example, name "Tax" with a null sum
        // gives "Tax " followed by NumberUtils.formatSum(0.0).
        val texts = charges.map { "${it.name} ${NumberUtils.formatSum(it.sum ?: 0.0)}" }
        list.adapter = object : ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, texts) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    setOnClickListener {
                        // Every row stores the same notes: those that came with the subscription's
                        // result, not notes of the individual charge.
                        viewModel.selectCharge(notes)
                        innerClick(ChargePaymentFragment.newInstance(charges[position].id))
                    }
                }
        }
    }

    private class ChargesListener(fragment: ChargeSubscriptionFragment) :
        OverContentRequestListener<ChargeSubscriptionFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            // A null bundle gives an empty list and null notes.
            fragment.showCharges(resultData?.getParcelableArrayList<Charge>(ChargesRequest.CHARGES).orEmpty(),
                resultData?.getString(ChargesRequest.NOTES))
        }
    }
}
