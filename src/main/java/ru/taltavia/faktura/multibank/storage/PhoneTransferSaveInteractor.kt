/*
 * Keeps phone numbers in memory, newest first. getSavedContacts turns the first maxSize of them
 * into FpsItem entries, and adds each contact's name and photo from the contacts provider only
 * when READ_CONTACTS is granted. Each public method locks the instance, so a lookup never sees a
 * half-updated list.
 */
package ru.taltavia.faktura.multibank.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import ru.taltavia.faktura.multibank.model.FpsItem

/**
 * Phones the client has paid to by fast payment, newest first; each comes back with the contact's
 * name and photo when the app may read contacts.
 */
class PhoneTransferSaveInteractor : IPhoneTransferSaveInteractor {
    private val phones = ArrayList<String>()

    @Synchronized
    override fun saveContact(phoneNumber: String) {
        // Removing first keeps each number once: saving again a number that sits at index 2 moves
        // it to index 0.
        phones.remove(phoneNumber)
        phones.add(0, phoneNumber)
    }

    @Synchronized
    override fun clear() = phones.clear()

    @Synchronized
    override fun getSavedContacts(context: Context, diametr: Int, maxSize: Int): ArrayList<FpsItem> {
        val canRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
        val result = ArrayList<FpsItem>()
        // take copies at most maxSize numbers, the whole list if it is shorter, and none for 0.
        for (phone in phones.take(maxSize)) {
            result.add(if (canRead) findContact(context, phone, diametr) else FpsItem(phone, null, null))
        }
        return result
    }

    private fun findContact(context: Context, phone: String, diametr: Int): FpsItem {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Indexes follow the projection, 0 the name and 1 the thumbnail URI; a null URI
                // leaves the photo null.
                val photo = cursor.getString(1)?.let { loadPhoto(context, Uri.parse(it), diametr) }
                return FpsItem(phone, cursor.getString(0), photo)
            }
        }
        return FpsItem(phone, null, null)
    }

    /**
     * Scales the decoded image to a diametr by diametr square; a null stream or an undecodable
     * image yields null.
     */
    private fun loadPhoto(context: Context, uri: Uri, diametr: Int): Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?.let { Bitmap.createScaledBitmap(it, diametr, diametr, true) }
}
