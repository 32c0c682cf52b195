/*
 * Reply to instance registration; programID is read from the kpm_program_id key.
 */
package ru.rt.ebs.cryptosdk.core.registration.entities.models

import com.google.gson.annotations.SerializedName

data class RegisterInstanceResponse(
    @SerializedName("kpm_program_id") val programID: String,
)
