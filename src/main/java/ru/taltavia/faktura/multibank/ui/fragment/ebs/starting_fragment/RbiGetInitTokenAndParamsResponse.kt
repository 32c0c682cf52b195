package ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment

import com.google.gson.annotations.SerializedName

/** json/rbiGetInitTokenAndParams: the one-time token and the settings the identification SDK starts with. */
data class RbiGetInitTokenAndParamsResponse(
    @SerializedName("initToken") val initToken: String,
    @SerializedName("params") val params: Map<String, String>?
)
