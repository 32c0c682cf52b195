/*
 * Models the rows of a category list as a sealed hierarchy. Title holds only text. Category holds
 * Gson-mapped fields and can also travel by Java serialization or an Android Parcel. writeToParcel
 * writes the fields in a fixed order, with an int flag before the optional icon, and CREATOR reads
 * them back in exactly that order, so the two must change together.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class CategoryListItem {

    /**
     * This field is declared in the sealed base, not in a data class constructor, so equals,
     * hashCode and copy ignore it, and it is not parceled, so it comes back false.
     */
    var clickable: Boolean = false

    data class Title(val text: String? = null) : CategoryListItem()

    @Suppress("CanBeParameter")
    data class Category(
        @SerializedName("code")        var code: String? = null,
        @SerializedName("name")        val name: String? = null,
        @SerializedName("icon")        val icon: Icon? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("startDate")   val startDate: String? = null,
        @SerializedName("endDate")     val endDate: String? = null
    ) : CategoryListItem(), Serializable, Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(code)
            writeString(name)
            // A 1 flag comes before the icon's own parcel data and a 0 flag means no icon follows.
            // This lets the reader tell a null icon apart.
            if (icon != null) {
                writeInt(1)
                icon.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            writeString(description)
            writeString(startDate)
            writeString(endDate)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                override fun newArray(size: Int) = arrayOfNulls<Category>(size)

                override fun createFromParcel(parcel: Parcel): Category = with(parcel) {
                    Category(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else {
                            // The icon is read only when the flag written by writeToParcel was
                            // nonzero.
                            Icon.CREATOR.createFromParcel(parcel)
                        },
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }
        }
    }
}
