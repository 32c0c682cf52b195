package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.util.FakturaApp

/** A request from another bank to pull money from the client's account (SBP me2me), to accept. */
@Parcelize
class Me2MeAcceptForm(
    val requestId: String? = null,
    val bankName: String? = null,
    val sum: Double? = null,
    val currency: Currency? = null,
    val to: String? = null,
) : Parcelable {
    companion object {
        /** Null for a missing object. */
        @JvmStatic
        fun parse(json: JSONObject?): Me2MeAcceptForm? =
            json?.let { FakturaApp.gson.fromJson(it.toString(), Me2MeAcceptForm::class.java) }
    }
}
