package ru.taltavia.faktura.multibank.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.taltavia.faktura.multibank.ui.fragment.AbstractFinancesFragment

/** Looks up the screens an activity holds. */
object FragmentHelper {

    /** The screen on top: the last fragment added that is not a dialog. */
    @JvmStatic
    fun getLastInBackStack(manager: FragmentManager): Fragment? = manager.fragments.lastOrNull { it !is DialogFragment }

    @JvmStatic
    fun hasOpenedDialogs(manager: FragmentManager): Boolean =
        manager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true }

    /** The finances screen somewhere in the activity's stack, if it is there. */
    @JvmStatic
    fun getFinancesFragment(activity: FragmentActivity?): AbstractFinancesFragment? =
        activity?.supportFragmentManager?.fragments?.filterIsInstance<AbstractFinancesFragment>()?.lastOrNull()
}
