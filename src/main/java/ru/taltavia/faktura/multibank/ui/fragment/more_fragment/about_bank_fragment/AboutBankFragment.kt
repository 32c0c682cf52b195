/*
 * Shows the selected bank's contacts and a mini map of its points. Once the view exists, it reads
 * the bank from BanksHelper and fills a RecyclerView with a ContactsAdapter, which reports taps
 * back to this fragment. It adds a MiniMapFragment child for that bank, and the map container is
 * shown or hidden by the view model's hasPointsMapData LiveData. A phone tap opens the dialer. An
 * e-mail tap logs an analytics event and then opens FeedbackFragment for that address.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.FeedbackFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.dictionary.BANK_EMAIL_CLICK

/** The "about bank" tab of MoreFragment: the bank's phones and e-mails, and its points on a map. */
@AndroidEntryPoint
class AboutBankFragment : Hilt_AboutBankFragment(), ContactsAdapter.ClickPhoneListener {

    /**
     * The viewModels delegate scopes the view model to this fragment, so a configuration change
     * keeps the same instance.
     */
    private val viewModel: AboutBankFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_bank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no selected bank, nothing below runs: the list gets no adapter, no map is added and
        // no observer is attached.
        val bank = BanksHelper.getSelectedBank() ?: return
        view.findViewById<RecyclerView>(R.id.aboutBankContacts).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter gets this fragment as its ClickPhoneListener, so taps in the list arrive
            // in onPhoneClick and onEmailClick below.
            adapter = ContactsAdapter(this@AboutBankFragment, bank)
        }
        // The mini map loads the points itself and reports whether there are any; its container
        // is shown only then.
        if (childFragmentManager.findFragmentById(R.id.aboutBankMapContainer) == null) {
            // The child fragment manager restores an existing map after the view is recreated, so
            // the check stops a second map from being added on top of it.
            childFragmentManager.beginTransaction()
                .replace(R.id.aboutBankMapContainer, MiniMapFragment.newInstance(bank.name, bank.bic))
                .commit()
        }
        // The observer is bound to the view lifecycle, so it stops once this view is destroyed and
        // never changes the visibility of an old view.
        viewModel.hasPointsMapData().observe(viewLifecycleOwner) { hasPoints ->
            view.findViewById<View>(R.id.aboutBankMapContainer).visibility = if (hasPoints) View.VISIBLE else View.GONE
        }
        // Runs after the observer above is attached.
        viewModel.needUpdateMap()
    }

    override fun onPhoneClick(phone: String) {
        // ACTION_DIAL only puts the number into the dialer, and the user places the call there.
        // For example, "123" becomes the URI tel:123.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun onEmailClick(email: String) {
        Analytics.logEvent(BANK_EMAIL_CLICK)
        innerClick(FeedbackFragment.newInstance(email))
    }

    companion object {
        fun newInstance() = AboutBankFragment()
    }
}
