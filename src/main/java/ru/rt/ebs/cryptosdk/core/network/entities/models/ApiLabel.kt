/*
 * Sealed label type, so every implementation stays in this module and package.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models

sealed interface ApiLabel
