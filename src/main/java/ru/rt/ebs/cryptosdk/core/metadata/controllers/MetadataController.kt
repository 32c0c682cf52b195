/*
 * Puts location tracking, root checking and metadata collection behind one controller that hands
 * each call to a collaborator. startLocationTracker connects the location manager to the
 * repository, so each location it reports is stored and later appears in getMetaData.
 * stopLocationTracker only halts the tracker.
 */
package ru.rt.ebs.cryptosdk.core.metadata.controllers

import android.location.Location

import ru.rt.ebs.cryptosdk.core.metadata.data.IMetadataRepository
import ru.rt.ebs.cryptosdk.core.metadata.data.system.location.ILocationListener
import ru.rt.ebs.cryptosdk.core.metadata.data.system.location.ILocationManager
import ru.rt.ebs.cryptosdk.core.metadata.data.system.root.IRootVerificator
import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData

class MetadataController(
    private val metadataRepository: IMetadataRepository,
    private val locationManager: ILocationManager,
    private val rootVerificator: IRootVerificator
) : IMetadataController {
    override fun startLocationTracker() {
        // The listener is attached before startTracker is called, so updates sent once tracking
        // begins go straight into the repository's stored location.
        locationManager.addLocationListener(object : ILocationListener {
            override fun onLocationChanged(location: Location?) {
                metadataRepository.setCurrentLocation(location)

            }
        })

        locationManager.startTracker()
    }

    override fun stopLocationTracker() {
        locationManager.stopTracker()
    }

    override fun getDeviceId(): String = metadataRepository.getDeviceId()

    override fun getRootAvailable(): Int {
        return rootVerificator.getRootAvailable()
    }

    override suspend fun getMetaData(): MetaData = metadataRepository.getMetaData()
}
