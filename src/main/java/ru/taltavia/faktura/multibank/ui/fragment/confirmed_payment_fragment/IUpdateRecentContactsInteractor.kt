package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import androidx.lifecycle.LiveData

/** Tells the payments screen that its recent phone contacts must be read again. */
interface IUpdateRecentContactsInteractor {
    fun update()
    fun get(): LiveData<Unit>
}
