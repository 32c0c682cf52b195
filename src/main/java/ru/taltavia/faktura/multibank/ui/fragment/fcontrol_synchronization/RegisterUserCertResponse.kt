/*
 * Holds the issued certificate with a title, text and icon, and is Parcelable so it can pass
 * through Android bundles.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterUserCertResponse(
    val userCert: String,
    val title: String,
    val text: String,
    val icon: String,
) : Parcelable
