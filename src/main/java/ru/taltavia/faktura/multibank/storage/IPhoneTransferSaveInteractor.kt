/*
 * Saves phone numbers and returns at most maxSize of them as FpsItem entries, with photos scaled
 * to diametr.
 */
package ru.taltavia.faktura.multibank.storage

import android.content.Context
import ru.taltavia.faktura.multibank.model.FpsItem

interface IPhoneTransferSaveInteractor {
    fun saveContact(phoneNumber: String)
    fun getSavedContacts(context: Context, diametr: Int, maxSize: Int): ArrayList<FpsItem>

    /** Forgets the phones on logout. */
    fun clear()
}
