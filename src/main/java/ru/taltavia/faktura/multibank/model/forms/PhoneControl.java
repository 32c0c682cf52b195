/*
 * Looks up a typed phone number among the device's contacts and shows the match's name and
 * thumbnail under the box. The number is cut to its last ten digits and looked up as a +7 number,
 * and nothing is read unless READ_CONTACTS is granted.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A phone number box; finds whose number was entered among the contacts. */
public class PhoneControl extends MaskControl {

    public PhoneControl(Context context) {
        super(context);
    }

    public PhoneControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the name and photo of the contact with this number (any form: "+7 900...", the 10
     * digits) under the box; hides them when no contact has it or contacts may not be read.
     */
    public static void retrieveContactRecord(TextView person, ImageView personPhoto, String number) {
        if (person == null) {
            return;
        }
        Context context = person.getContext();
        String name = null;
        String photo = null;
        // Keeps only the digits, so spaces, brackets, dashes and a plus are dropped; a null number
        // becomes empty and so finds no contact.
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.length() >= 10 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            ContentResolver resolver = context.getContentResolver();
            // The last ten digits with +7 before them: "8 (900) 123-45-67" gives 89001234567, then
            // 9001234567, which is looked up as +79001234567.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode("+7" + digits.substring(digits.length() - 10)));
            // The order of this column list matches the indexes 0 and 1 read below;
            // try-with-resources closes the cursor.
            try (Cursor cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                    photo = cursor.getString(1);
                }
            } catch (RuntimeException e) {
                // A query that fails shows the same as a number no contact has.
                name = null;
            }
        }
        person.setText(name);
        person.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        if (personPhoto != null) {
            // Without a photo the image is cleared, so a thumbnail from an earlier lookup does not
            // stay.
            if (photo != null) {
                personPhoto.setImageURI(Uri.parse(photo));
            } else {
                personPhoto.setImageDrawable(null);
            }
        }
    }
}
