package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import ru.taltavia.faktura.multibank.model.forms.SelectItem

/**
 * A bank to pick in a list (SBP payee banks): its id, name and logo (icon URL). The name may be
 * changed after loading (a mark such as "by default" is added to it).
 */
class BankSelectItem(id: String?, name: String?, val icon: String?, val bic: String? = null) :
    SelectItem(id, name) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(bic)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankSelectItem> {
            override fun createFromParcel(source: Parcel) =
                BankSelectItem(source.readString(), source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<BankSelectItem?> = arrayOfNulls(size)
        }
    }
}
