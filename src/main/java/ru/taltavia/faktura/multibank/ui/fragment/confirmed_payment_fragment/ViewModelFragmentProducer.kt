/*
 * A function object that always returns the fragment it was built with.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

internal class ViewModelFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
