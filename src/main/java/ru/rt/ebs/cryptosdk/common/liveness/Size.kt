/*
 * Plain integer width and height pair; data class equality compares both fields.
 */
package ru.rt.ebs.cryptosdk.common.liveness

data class Size(
    val width: Int,
    val height: Int
)
