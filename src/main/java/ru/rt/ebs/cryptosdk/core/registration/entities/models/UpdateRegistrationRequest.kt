/*
 * Body for the registration update; its keys match those of the registration request and reply.
 */
package ru.rt.ebs.cryptosdk.core.registration.entities.models

import com.google.gson.annotations.SerializedName

data class UpdateRegistrationRequest(
    @SerializedName("install_id") val installID: String,
    @SerializedName("kpm_program_id") val programID: String,
)
