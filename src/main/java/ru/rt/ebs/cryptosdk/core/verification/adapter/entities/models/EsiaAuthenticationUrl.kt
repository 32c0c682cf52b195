/*
 * Holds two strings: an ESIA address and a redirect address.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models

data class EsiaAuthenticationUrl(val esiaUrl: String,
                                 val redirectUrl: String)
