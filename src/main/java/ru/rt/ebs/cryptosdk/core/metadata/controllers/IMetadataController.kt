/*
 * Collects device facts, the device ID and root status, and controls location tracking.
 */
package ru.rt.ebs.cryptosdk.core.metadata.controllers

import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData

interface IMetadataController {
    fun startLocationTracker()
    fun stopLocationTracker()
    fun getDeviceId(): String
    fun getRootAvailable(): Int
    suspend fun getMetaData(): MetaData
}
