package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.util.FakturaApp

/** The values an existing order or a template fills a payment form with. */
@Parcelize
class OrderForm(
    val from: String? = null,
    val to: String? = null,
    val sumS: String? = null,
    val toCurrencyCode: String? = null,
    val toPhoneNumber: String? = null,
    val toName: String? = null,
    val toMessage: String? = null,
    val purposeCode: String? = null,
) : Parcelable {
    companion object {
        /** Null for a missing object. */
        @JvmStatic
        fun parse(json: JSONObject?): OrderForm? =
            json?.let { FakturaApp.gson.fromJson(it.toString(), OrderForm::class.java) }
    }
}
