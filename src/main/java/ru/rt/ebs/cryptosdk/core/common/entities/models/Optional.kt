package ru.rt.ebs.cryptosdk.core.common.entities.models

/**
 * A non-null wrapper around a value that may itself be null.
 */
class Optional<T>(val value: T?)

@Suppress("PublicApiImplicitType")
inline fun <T> T.asOptional() = Optional(this)
