/*
 * Labels network client requests and also carries the NoFollowRedirects marker.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models

internal object NetworkClientApiLabel : ApiLabel, NoFollowRedirects
