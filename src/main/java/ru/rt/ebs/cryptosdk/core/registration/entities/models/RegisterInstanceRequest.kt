/*
 * Body for the instance registration call, sent under the install_id key.
 */
package ru.rt.ebs.cryptosdk.core.registration.entities.models

import com.google.gson.annotations.SerializedName

data class RegisterInstanceRequest(
    @SerializedName("install_id") val installID: String,
)
