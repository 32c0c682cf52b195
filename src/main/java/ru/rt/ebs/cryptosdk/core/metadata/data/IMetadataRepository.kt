/*
 * Contract for the store that builds device metadata and keeps the latest location and camera id
 * pushed in from outside.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data

import android.location.Location

import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData

interface IMetadataRepository {
    fun getDeviceId(): String
    suspend fun getMetaData(): MetaData
    fun setCurrentLocation(location: Location?)
    fun setCameraId(value: String)
}
