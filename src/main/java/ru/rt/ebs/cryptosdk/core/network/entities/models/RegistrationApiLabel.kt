/*
 * Labels registration API requests, without the NoFollowRedirects marker.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models

internal object RegistrationApiLabel : ApiLabel
