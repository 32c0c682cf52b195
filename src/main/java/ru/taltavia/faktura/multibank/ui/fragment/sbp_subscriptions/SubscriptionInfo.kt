/*
 * Holds subscription details whose JSON keys map through Gson and which @Parcelize lets travel in
 * a Bundle or Intent.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable with a null default, so an instance needs only some fields;
 * redirectUrl and fromWhere are var and can be changed after creation.
 */
@Parcelize
data class SubscriptionInfo(
    @SerializedName("tradeName")
    val tradeName: String? = null,

    @SerializedName("legalName")
    val legalName: String? = null,

    @SerializedName("redirectUrl")
    var redirectUrl: String? = null,

    @SerializedName("termsText")
    val termsText: String? = null,

    @SerializedName("purpose")
    val purpose: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Status? = null,

    @SerializedName("fromWhere")
    var fromWhere: FromWhere? = null
) : Parcelable
