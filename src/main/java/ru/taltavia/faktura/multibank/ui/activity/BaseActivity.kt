package ru.taltavia.faktura.multibank.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * Base of the app's activities: one fragment container ([R.id.container]) with a back stack,
 * the toolbar, and the current screen tag, which follows the fragment on top.
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener { onTopFragmentChanged() }
    }

    private fun onTopFragmentChanged() {
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            updateCurrentScreenTag(it.javaClass.simpleName)
        }
    }

    /** Called with the class name of the screen now on top. */
    open fun updateCurrentScreenTag(currentScreenTag: String) {}

    /** The selected bank changed while this activity is shown. */
    open fun onBankChanged() {}

    /** Opens [fragment] over the current screen; a dialog is shown instead. */
    fun innerClick(fragment: Fragment, target: Fragment?) {
        @Suppress("DEPRECATION")
        target?.let { fragment.setTargetFragment(it, 0) }
        if (fragment is DialogFragment) {
            showDialog(fragment)
            return
        }
        replace(fragment, false)
    }

    fun addToBackStack(fragment: Fragment, target: Fragment?) = innerClick(fragment, target)

    fun replaceLastFragment(fragment: Fragment) = replaceNLastFragment(fragment, 1)

    fun replaceNLastFragment(fragment: Fragment, count: Int) {
        repeat(count) { supportFragmentManager.popBackStackImmediate() }
        replace(fragment, false)
    }

    fun replaceLastFragmentFade(fragment: Fragment, current: Fragment) {
        if (supportFragmentManager.findFragmentById(R.id.container) === current) {
            supportFragmentManager.popBackStackImmediate()
        }
        replace(fragment, !FakturaApp.NEED_DISABLE_FADE_ANIMATION)
    }

    /** Opens [fragment] as the only screen, dropping the back stack. */
    fun replaceRootFragment(fragment: Fragment) {
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
        updateCurrentScreenTag(fragment.javaClass.simpleName)
    }

    private fun replace(fragment: Fragment, fade: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            if (fade) setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // The screen below is hidden, not removed: its view is shown again when this one is popped.
            supportFragmentManager.findFragmentById(R.id.container)?.let { hide(it) }
            add(R.id.container, fragment)
            addToBackStack(fragment.javaClass.simpleName)
        }.commit()
    }

    open fun showDialog(addFragment: DialogFragment?) {
        addFragment?.show(supportFragmentManager, addFragment.javaClass.simpleName)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val top = supportFragmentManager.findFragmentById(R.id.container)
        if (top is BackInterface && top.customBackBehaviour()) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
