/*
 * Pairs an ESIA authentication URL holder with a list of cookie strings.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models

data class EsiaAuthentication(val esiaUrl: EsiaAuthenticationUrl,
                              val cookie: List<String>)
