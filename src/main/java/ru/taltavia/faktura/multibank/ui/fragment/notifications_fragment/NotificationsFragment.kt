/*
 * Shows the notification screen as a pager with three tabs (documents, info and security). Each
 * page is built by NotificationViewPagerAdapter from the tab's type string, and the tab strip
 * takes its title from the same TABS entry. When the view is torn down, the view model asks the
 * unread-info repository to update, so the unread mark reflects what was just seen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/**
 * The bell screen: documents and the message history by kind, one tab each. Leaving it, the bell's
 * unread mark is asked anew (the messages shown are read).
 */
@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {

    private val viewModel: NotificationsFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.notificationsPager)
        pager.adapter = NotificationViewPagerAdapter(this, TABS.map { it.first })
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.notificationsTabs), pager) { tab, position ->
            tab.setText(TABS[position].second)
        }.attach()
    }

    override fun onDestroyView() {
        // This is launched in the activity's scope rather than the fragment's, so the update is
        // not tied to the view being destroyed here.
        viewModel.updateUnread(requireActivity().lifecycleScope)
        super.onDestroyView()
    }

    companion object {
        /**
         * List order sets the tab positions, so position 0 is documents. The first string of each
         * pair goes to the pager adapter as that tab's type, and the second is its title resource.
         */
        private val TABS = listOf(
            "Statements_and_messages" to R.string.notifications_tab_documents,
            "INFO" to R.string.notifications_tab_info,
            "SECURITY" to R.string.notifications_tab_security
        )

        @JvmStatic
        fun newInstance() = NotificationsFragment()
    }
}
