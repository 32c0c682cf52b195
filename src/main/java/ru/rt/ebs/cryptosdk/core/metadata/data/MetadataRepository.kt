/*
 * Builds a MetaData snapshot from values gathered by a params collector, plus two values pushed in
 * from outside: the last location and a camera id. Those two sit in mutable fields that
 * getMetaData reads on each call, so a snapshot always reflects whatever was set most recently.
 * Every other value is fetched fresh from the collector each time.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data

import android.location.Location

import ru.rt.ebs.cryptosdk.core.metadata.data.system.collector.IParamsCollector
import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData

class MetadataRepository(private val paramsCollector: IParamsCollector) : IMetadataRepository {

    private var cameraId: String = ""
    private var currentLocation: Location? = null

    /**
     * Formats the stored fix as "latitude;longitude", for example "55.75;37.61". It falls back to
     * "not_perm" while no location has been stored.
     */
    private val coordinates: String
        get() =
            currentLocation?.let { location ->
                "${location.latitude};${location.longitude}"
            } ?: "not_perm"

    override fun getDeviceId(): String {
        return paramsCollector.getDeviceId()
    }

    override suspend fun getMetaData(): MetaData {
        val sysDate = paramsCollector.getSysDate()
        val deviceId = paramsCollector.getDeviceId()
        val deviceModel = paramsCollector.getDeviceModel()
        val isp = paramsCollector.getIsp()
        // A camera id that is blank, including the initial value before setCameraId is called, is
        // reported as "unknown".
        val camera = cameraId.takeIf { it.isNotBlank() } ?: "unknown"
        val screen = paramsCollector.getScreen()
        val deviceCpu = paramsCollector.getDeviceCpu()
        val timezone = paramsCollector.getTimezone()
        val locale = paramsCollector.getLocale()
        val deviceManufacturer = paramsCollector.getDeviceManufacturer()
        val deviceSerial = paramsCollector.getDeviceSerial()
        val sim = paramsCollector.getSim()
        val imei = paramsCollector.getImei()
        val operatingSystem = paramsCollector.getOperatingSystem()
        val dpi = paramsCollector.getDpi()
        val location = coordinates
        // Arguments are positional, so their order must match the MetaData constructor. Two slots
        // are always filled with the literal "unknown".
        return MetaData(
            sysDate,
            timezone,
            location,
            operatingSystem,
            isp,
            "unknown",
            screen,
            dpi,
            camera,
            locale,
            deviceSerial,
            imei,
            deviceId,
            deviceManufacturer,
            deviceModel,
            deviceCpu,
            sim,
            "unknown"
        )
    }

    override fun setCameraId(value: String) {
        cameraId = value
    }

    override fun setCurrentLocation(location: Location?) {
        // A null location is ignored, so the last non-null fix is kept rather than cleared.
        location?.let { currentLocation = it }
    }
}
