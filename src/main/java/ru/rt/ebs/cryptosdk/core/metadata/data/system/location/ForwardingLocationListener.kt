/*
 * Adapts Android's LocationListener to ILocationListener by passing each location change to the
 * current listener; setting that listener to null drops later callbacks, and status and provider
 * events are ignored.
 */
package ru.rt.ebs.cryptosdk.core.metadata.data.system.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

internal class ForwardingLocationListener(var listener: ILocationListener?) : LocationListener {
    override fun onLocationChanged(location: Location) {
        listener?.onLocationChanged(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {
        // Not used
    }
}
