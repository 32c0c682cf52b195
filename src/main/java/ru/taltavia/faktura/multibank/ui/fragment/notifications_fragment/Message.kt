package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One entry of json/getMessageHistory. */
@Parcelize
data class Message(
    @SerializedName("id") val id: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("isRead") val isRead: Boolean?
) : Parcelable
