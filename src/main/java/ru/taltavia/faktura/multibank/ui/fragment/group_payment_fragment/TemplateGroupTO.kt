/*
 * Data class for a template group that can travel in a Bundle. writeToParcel writes the six fields
 * in declaration order, and the Parcel constructor reads them back in that same order.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import android.os.Parcel
import android.os.Parcelable

/**
 * A group of templates as the server sends it (json/getTemplateGroups, json/setTemplateGroup) and as
 * the edit request sends it back.
 */
data class TemplateGroupTO(
    var id: Long? = null,
    var name: String = "",
    var color: String? = null,
    var iconName: String? = null,
    var groupAddress: String? = null,
    var templateIds: List<String>? = null
) : Parcelable {

    /**
     * Reads must follow the write order; readValue keeps a null id null, and a null name becomes
     * the empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeValue(id)
        writeString(name)
        writeString(color)
        writeString(iconName)
        writeString(groupAddress)
        writeStringList(templateIds)
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemplateGroupTO> {
        override fun createFromParcel(parcel: Parcel) = TemplateGroupTO(parcel)
        override fun newArray(size: Int): Array<TemplateGroupTO?> = arrayOfNulls(size)
    }
}
