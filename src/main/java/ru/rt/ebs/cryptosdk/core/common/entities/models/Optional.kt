/*
 * Wraps a possibly null value, so callers check hasValue before extractValue, which throws on
 * null.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

class Optional<T>(val value: T?) {
    fun hasValue(): Boolean = value != null

    /** The value; throws NoSuchElementException when there is none. */
    fun extractValue(): T = value ?: throw NoSuchElementException("Optional has no value")

    companion object {
        fun <T> none(): Optional<T> = Optional(null)
    }
}

/**
 * Wraps any receiver, null included, so a null receiver yields an empty Optional.
 */
@Suppress("PublicApiImplicitType")
inline fun <T> T.asOptional() = Optional(this)
