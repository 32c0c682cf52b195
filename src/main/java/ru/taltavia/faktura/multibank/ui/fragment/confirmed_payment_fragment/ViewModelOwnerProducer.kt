/*
 * Returns whatever the wrapped producer returns, on every call, with no caching of the owner here.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

internal class ViewModelOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
