/*
 * Gson- and Parcelable-mapped wrapper around a nullable "messages" list.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Messages (

	@SerializedName("messages") val messages : List<Message>?
) : Parcelable
