/*
 * Gson-mapped document list; both classes are Parcelable so one Doc can ride in a detail
 * fragment's argument bundle.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The answer of json/getFreeDocs: the bank's statements and documents for the client. */
@Parcelize
data class Documents(
    @SerializedName("docs") val docs: List<Doc>?
) : Parcelable {

    /**
     * id is the only non-null field, and it is what the hide request sends.
     */
    @Parcelize
    data class Doc(
        @SerializedName("id") val id: String,
        @SerializedName("date") val date: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("isRead") val isRead: Boolean?
    ) : Parcelable
}
