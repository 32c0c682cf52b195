/*
 * Sealed marker interface that label objects add alongside ApiLabel.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models

internal sealed interface NoFollowRedirects
