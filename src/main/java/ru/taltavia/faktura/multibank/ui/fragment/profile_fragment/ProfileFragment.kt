/*
 * Shows the profile screen: back and notification buttons, the selected bank's name, and a fixed
 * three-row list whose rows open the password change, open PIN setup, or log out. The rows are a
 * local list of string-resource and action pairs fed to an inline RecyclerView adapter. While the
 * screen is resumed, the window carries FLAG_SECURE unless the view model reports a custom
 * setting.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentProfileBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment.ChangePasswordFragment
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.dictionary.PROFILE_EXIT

/** The client's profile: the current bank, the security actions (change password) and the exit. */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Scoped to this fragment and created through the Hilt-aware default factory of
     * Hilt_ProfileFragment.
     */
    private val viewModel: ProfileFragmentHiltViewModel by viewModels()
    /**
     * Set in onCreateView; onViewCreated depends on that call order.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.profileBackButton.setOnClickListener { onBackPressed() }
        binding.profileNotificationsButton.setOnClickListener { innerClick(NotificationsFragment.newInstance()) }
        // With no selected bank the name is null and the field shows empty text.
        binding.fragmentProfileCurrentBankName.text = BanksHelper.getSelectedBank()?.name
        // The order here is the row order: position 0 changes the password, 1 sets the PIN, and 2
        // exits.
        val items = listOf(
            R.string.profile_change_password to { innerClick(ChangePasswordFragment.newInstance()) },
            R.string.pin_set_title to { innerClick(PinCodeFragment.newInstance(true)) },
            R.string.exit to {
                // The event is logged even when the host is not MainActivity, in which case logout
                // is not called.
                Analytics.logEvent(PROFILE_EXIT)
                (activity as? MainActivity)?.logout()
            }
        )
        binding.recyclerProfile.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerProfile.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder
            // depends on.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).setText(items[position].first)
                // items is a fixed list, so the position captured at bind time keeps pointing at
                // the same row.
                holder.itemView.setOnClickListener { items[position].second() }
            }

            override fun getItemCount() = items.size
        }
    }

    override fun onResume() {
        super.onResume()
        // The profile shows personal data: screenshots are blocked unless a screen manages the flag itself.
        if (!viewModel.isCustomFlagSecure()) activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        // Cleared before super.onPause, mirroring the add in onResume under the same check.
        if (!viewModel.isCustomFlagSecure()) activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }
}
