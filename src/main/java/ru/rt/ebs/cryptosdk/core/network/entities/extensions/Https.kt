/*
 * Holds the separator used to join multi-valued response headers into one string.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.extensions

internal object Https {

    const val HEADER_SEPARATOR = ";"

}
