/*
 * Parcelable wrapper for a list of template groups and a flag for requesting services per group.
 * writeToParcel writes the group count, then each group, then the flag as 0 or 1. The Parcel
 * constructor reads these back in the same order, so the two must change together.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment

import android.os.Parcel
import android.os.Parcelable
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO

data class TemplateGroupsObj(
    var groups: List<TemplateGroupTO>,
    var reqServicesForGroup: Boolean = false
): Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<TemplateGroupTO>().apply {
            // The count written first decides how many groups are read. For example, 2 gives two
            // createFromParcel calls on the same parcel.
            parcel.readInt().let {  size ->
                repeat(size) { _ ->
                    add(TemplateGroupTO.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(groups.size)
        groups.forEach { it.writeToParcel(parcel, flags) }
        writeInt(if (reqServicesForGroup) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TemplateGroupsObj> {
        override fun createFromParcel(parcel: Parcel) = TemplateGroupsObj(parcel)
        override fun newArray(size: Int): Array<TemplateGroupsObj?> = arrayOfNulls(size)
    }
}
