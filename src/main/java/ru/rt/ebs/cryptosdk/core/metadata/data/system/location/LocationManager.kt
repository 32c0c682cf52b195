/*
 * Tracks device location through the platform location service and passes every fix to one
 * registered ILocationListener. startTracker checks permissions, finds the enabled GPS and network
 * providers, delivers their last known fixes at once and subscribes a ForwardingLocationListener
 * to one provider, preferring GPS. That forwarder calls back into this class, which relays each
 * fix to the registered listener. stopTracker unsubscribes and clears both the forwarder and the
 * listener, so addLocationListener must be called again before the next start.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data.system.location

import android.content.Context
import android.location.Location
import ru.rt.ebs.cryptosdk.core.common.entities.extensions.getLocationPermissions
import ru.rt.ebs.cryptosdk.core.common.entities.extensions.grantedAny
import ru.rt.ebs.cryptosdk.core.logging.EbsLogger

internal class LocationManager(
    private val context: Context
) : ILocationManager, ILocationListener {

    private val TAG = "LOCATION"

    /**
     * Set in init and stays null if the service lookup fails; every call through it is then
     * skipped, and startTracker finds no providers.
     */
    private var systemLocationManager: android.location.LocationManager? = null
    private var listener: ILocationListener? = null
    /**
     * Passed to requestLocationUpdates as the minimum time (3 s) and minimum distance (10 m)
     * between updates.
     */
    private val intervalMillis = 3000L
    private val minDistance = 10f
    /**
     * Starting value for both provider variables in startTracker, kept when no matching enabled
     * provider is reported; isValidProvider treats it as no provider.
     */
    private val blankProvider = ""

    private var trackerListener: ForwardingLocationListener? = null

    /**
     * Stops repeated startTracker calls from registering again; cleared when no provider is usable
     * and by stopTracker.
     */
    private var tracking = false


    override fun startTracker() {

        if (tracking) {
            return
        }

        if (!context.getLocationPermissions().grantedAny()) {
            EbsLogger.info(TAG, "Access location permissions denied")
            return
        }

        tracking = true

        var gpsProvider = blankProvider
        var networkProvider = blankProvider


        try {

            // getProviders(true) lists only enabled providers, and names other than GPS and
            // network are ignored.
            systemLocationManager
                ?.getProviders(true)
                ?.forEach { provider ->
                    when (provider) {
                        android.location.LocationManager.GPS_PROVIDER -> {
                            gpsProvider = provider
                        }
                        android.location.LocationManager.NETWORK_PROVIDER -> {
                            networkProvider = provider
                        }
                    }
                }

        } catch (e: Exception) {
            EbsLogger.warning(TAG, e)
        }

        // The network fix is delivered first and the GPS fix second, so when both exist the
        // listener ends with the GPS fix.
        if (networkProvider.isValidProvider()) {
            notifyLastKnownLocation(networkProvider)
        }

        if (gpsProvider.isValidProvider()) {
            notifyLastKnownLocation(gpsProvider)
        }

        // Only one provider is subscribed: GPS when enabled, otherwise network; with neither,
        // tracking is reset so a later call can retry.
        if (gpsProvider.isValidProvider()) {
            if (trackerListener == null) {
                trackerListener = ForwardingLocationListener(this)
            }

            systemLocationManager.requestUpdates(gpsProvider, trackerListener)
        } else if (networkProvider.isValidProvider()) {
            if (trackerListener == null) {
                trackerListener = ForwardingLocationListener(this)
            }

            systemLocationManager.requestUpdates(networkProvider, trackerListener)
        } else {
            tracking = false
        }

    }

    override fun stopTracker() {


        try {
            trackerListener?.let { systemLocationManager?.removeUpdates(it) }
        } catch (e: Exception) {
            EbsLogger.error(TAG, e)
        }

        // Detaching the forwarder drops any callback that still arrives after removal.
        trackerListener?.listener = null
        trackerListener = null
        listener = null

        tracking = false
    }

    /**
     * Runs after the property initializers above, so this assignment is not overwritten by their
     * null default.
     */
    init {
        try {
            systemLocationManager = context.getSystemService(
                Context.LOCATION_SERVICE
            ) as? android.location.LocationManager
        } catch (e: Exception) {
            EbsLogger.error(TAG, e)
        }
    }

    /**
     * Replaces any previous listener; only one is held at a time.
     */
    override fun addLocationListener(locationListener: ILocationListener) {
        listener = locationListener
    }

    override fun deleteLocationListener() {
        listener = null
    }

    override fun onLocationChanged(location: Location?) {
        listener?.onLocationChanged(location)
    }

    /**
     * Sends the provider's cached fix, if there is one, to the listener; any exception is logged
     * and ignored.
     */
    private fun notifyLastKnownLocation(provider: String?) {
        try {
            if (provider.isValidProvider()) {
                val lastKnownLocation = systemLocationManager?.getLastKnownLocation(provider!!)
                lastKnownLocation?.let { location ->
                    listener?.onLocationChanged(location)
                }
            }
        } catch (e: Exception) {
            EbsLogger.warning(TAG, e)
        }
    }

    /**
     * A null receiver means nothing is requested.
     */
    private fun android.location.LocationManager?.requestUpdates(
        provider: String?,
        locationListener: ForwardingLocationListener?
    ) {
        try {
            if (provider.isValidProvider() && locationListener != null) {
                this?.requestLocationUpdates(
                    provider!!,
                    intervalMillis,
                    minDistance,
                    locationListener
                )
            }
        } catch (e: Exception) {
            EbsLogger.warning(TAG, e)
        }
    }

    /**
     * True only for a non-null, non-blank name that is not blankProvider.
     */
    private fun String?.isValidProvider(): Boolean {
        return !this.isNullOrBlank() && this != blankProvider
    }
}
