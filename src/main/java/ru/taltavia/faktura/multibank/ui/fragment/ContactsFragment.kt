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

/** The selected bank's phones and e-mails; a tap dials or writes. */
class ContactsFragment : BaseFragment(), ContactsAdapter.ClickPhoneListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            BanksHelper.getSelectedBank()?.let { adapter = ContactsAdapter(this@ContactsFragment, it) }
        }

    override fun onPhoneClick(phone: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun onEmailClick(email: String) {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_contacts", null)
    }
}
