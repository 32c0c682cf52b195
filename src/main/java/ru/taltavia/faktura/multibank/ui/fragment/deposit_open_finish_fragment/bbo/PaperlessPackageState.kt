/*
 * Gson fills state and permalink from the JSON fields of the same names. The companion gives the
 * state strings to compare against; permalink may be null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo

import com.google.gson.annotations.SerializedName

/** json/getPaperlessPackageState: PREPARING, READY (permalink set), SIGNED or REJECTED. */
data class PaperlessPackageState(
    @SerializedName("state") val state: String,
    @SerializedName("permalink") val permalink: String?
) {
    companion object {
        const val READY = "READY"
        const val SIGNED = "SIGNED"
        const val REJECTED = "REJECTED"
    }
}
