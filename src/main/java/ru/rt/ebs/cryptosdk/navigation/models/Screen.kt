package ru.rt.ebs.cryptosdk.navigation.models

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * An activity to start by its class.
 */
open class ActivityScreen(val clazz: Class<out Activity>)

/**
 * A fragment screen; builds a new fragment on each call.
 */
abstract class FragmentScreen {
    abstract fun getFragmentScreen(): Fragment
}
