/*
 * Lists the user's charge subscriptions and opens the charges of the one tapped. onCreateView
 * reuses the fps accounts layout with its own title and sends the subscriptions request. The
 * request's listener reads two parallel string lists, ids and names, from the result bundle and
 * fills the ListView. A tap stores the subscription id through the view model, where
 * ChargeSubscriptionFragment reads it, and then opens that fragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment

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
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionFragment

/** The charge subscriptions (fines, taxes) the user set up; one opens the charges it found. */
@AndroidEntryPoint
class SubscriptionsFragment : Hilt_SubscriptionsFragment() {

    /**
     * Built by the Hilt factory that Hilt_SubscriptionsFragment supplies.
     */
    private val viewModel: SubscriptionsFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.charge_subscriptions_title)
        // Sent each time the view is created, so every new view reloads the list.
        sendRequest(ChargesRequest.subscriptions().addListener(SubscriptionsListener(this)))
        return view
    }

    private fun showSubscriptions(ids: List<String>, names: List<String>) {
        // The view may already be gone when the result arrives. In that case the result is
        // dropped.
        val list = view?.findViewById<ListView>(R.id.fpsAccountsList) ?: return
        list.adapter = object : ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, names) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    setOnClickListener {
                        // The id is read at the same position as the tapped name, so ids and names
                        // must come in the same order. It is stored before navigating so that the
                        // next screen finds it.
                        viewModel.selectSubscription(ids[position])
                        innerClick(ChargeSubscriptionFragment())
                    }
                }
        }
    }

    private class SubscriptionsListener(fragment: SubscriptionsFragment) :
        OverContentRequestListener<SubscriptionsFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            // A null bundle or a missing key gives an empty list, which leaves the ListView empty.
            fragment.showSubscriptions(resultData?.getStringArrayList(ChargesRequest.IDS).orEmpty(),
                resultData?.getStringArrayList(ChargesRequest.NAMES).orEmpty())
        }
    }
}
