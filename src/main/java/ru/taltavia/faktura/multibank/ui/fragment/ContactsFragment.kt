/*
 * Lists the selected bank's contacts in a RecyclerView whose adapter reports taps back to this
 * screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment.ContactsAdapter
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.dictionary.BANK_EMAIL_CLICK

/** The selected bank's phones and e-mails; a tap dials or opens the feedback form to the e-mail. */
class ContactsFragment : BaseFragment(), ContactsAdapter.ClickPhoneListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // With no selected bank no adapter is set and the list stays empty.
            BanksHelper.getSelectedBank()?.let { adapter = ContactsAdapter(this@ContactsFragment, it) }
        }

    override fun onPhoneClick(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun onEmailClick(email: String) {
        // The tap is logged before the feedback form opens, addressed to that e-mail.
        Analytics.logEvent(BANK_EMAIL_CLICK)
        innerClick(FeedbackFragment.newInstance(email))
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_contacts", null)
    }
}
