package ru.rt.ebs.cryptosdk.core.common.entities.models

fun emptyToken(): Token {
    return Token("")
}

/**
 * Blank counts as empty, so a value of only whitespace also returns true.
 */
fun Token.isEmpty(): Boolean {
    return value.isBlank()
}
