/*
 * Inflates the greeting layout and wires its one button. A press stores false under
 * SHOW_GREETINGS_PAGE_KEY, then asks the drawer menu to switch its entry fragment and to open
 * EnterModeFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * First screen of a new install: a greeting; going on hides it for good and opens the choice of
 * entering or registering.
 */
class GreetingsFragment : BaseFragment() {

    companion object {
        /**
         * Preference key that the continue button sets to false.
         */
        const val SHOW_GREETINGS_PAGE_KEY = "GreetingsFragmentShowGreetingsPage"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_greetings, container, false)
        view.findViewById<View>(R.id.greetingsContinueButton).setOnClickListener {
            // apply writes to disk asynchronously but changes the in-memory value at once; if
            // drawerMenu is null, the flag is still saved but no navigation happens.
            FakturaApp.getPrefs().edit().putBoolean(SHOW_GREETINGS_PAGE_KEY, false).apply()
            drawerMenu?.changeEntryFragment()
            drawerMenu?.onDrawerItemClick(EnterModeFragment(), true)
        }
        return view
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_greetings", null)
    }
}
