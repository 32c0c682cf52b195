package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.util.FakturaApp

/** A charge (fine, tax) found by a charge subscription, to be paid by its form. */
@Parcelize
class Charge(
    val id: String? = null,
    val name: String? = null,
    val supplierBillId: String? = null,
    val billDate: String? = null,
    val sum: Double? = null,
) : Parcelable {
    companion object {
        /** Null for a missing object. */
        @JvmStatic
        fun parse(json: JSONObject?): Charge? =
            json?.let { FakturaApp.gson.fromJson(it.toString(), Charge::class.java) }
    }
}
