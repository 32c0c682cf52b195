package ru.rt.ebs.cryptosdk.core.metadata.data.system.location

/**
 * Tracks device location and relays fixes to one registered listener.
 */
interface ILocationManager {

    /**
     * Start the tracking
     */
    fun startTracker()

    /**
     * Stop the tracking
     */
    fun stopTracker()

    /**
     * Add a listener
     */
    fun addLocationListener(locationListener: ILocationListener)

    /**
     * Remove location listener
     */
    fun deleteLocationListener()


}
