package ru.taltavia.faktura.multibank.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A server icon: its name (or url) and the colour behind it ("#RRGGBB"). */
class Icon(
    @SerializedName("icon") val icon: String?,
    @SerializedName("background") val background: String? = null
) : Parcelable {

    /** The background as a colour int; transparent when absent or malformed. */
    val backgroundColor: Int
        get() = try {
            if (background.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(background)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(background)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel) = Icon(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<Icon>(size)
        }
    }
}
