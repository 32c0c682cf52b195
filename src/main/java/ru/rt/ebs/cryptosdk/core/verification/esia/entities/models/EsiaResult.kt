package ru.rt.ebs.cryptosdk.core.verification.esia.entities.models

/** ESIA's answer on success: the authorization code and the state it was asked with. */
data class EsiaCompleteResult(val code: String, val state: String)

data class EsiaErrorResult(val error: String, val errorDescription: String)
