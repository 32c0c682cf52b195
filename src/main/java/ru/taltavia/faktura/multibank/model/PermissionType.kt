/*
 * Lists the three runtime permissions the app asks for. Each constant ties a manifest permission
 * to its own request code and to the image, title and text of the screen shown before the request.
 */
package ru.taltavia.faktura.multibank.model

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.R

/** A runtime permission the app asks for, with its request code and the onboarding it shows first. */
enum class PermissionType(
    val manifestPermission: String,
    val requestPermission: Int,
    @DrawableRes val drawable: Int,
    @StringRes val title: Int,
    @StringRes val text: Int,
) {
    /**
     * The request codes 101, 102 and 103 differ across the constants, so a code identifies its
     * permission.
     */
    GEO(Manifest.permission.ACCESS_FINE_LOCATION, 101, R.drawable.ic_permission_geo,
        R.string.permission_geo_title, R.string.permission_geo_text),
    CAMERA(Manifest.permission.CAMERA, 102, R.drawable.ic_permission_camera,
        R.string.permission_camera_title, R.string.permission_camera_text),
    CONTACTS(Manifest.permission.READ_CONTACTS, 103, R.drawable.ic_permission_contacts,
        R.string.permission_contacts_title, R.string.permission_contacts_text);
}
