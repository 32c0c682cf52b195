package ru.rt.ebs.cryptosdk.core.common.entities.models

/**
 * A secret string (registration token, program ID, res secret...). toString gives the bare value,
 * as the Bearer headers are built from it.
 */
data class Token(val value: String) {
    override fun toString(): String = value
}

fun emptyToken(): Token {
    return Token("")
}

/**
 * Blank counts as empty, so a value of only whitespace also returns true.
 */
val Token.isEmpty: Boolean
    get() = value.isBlank()
