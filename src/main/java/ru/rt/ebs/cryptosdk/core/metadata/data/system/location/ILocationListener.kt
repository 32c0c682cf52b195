package ru.rt.ebs.cryptosdk.core.metadata.data.system.location

import android.location.Location

/**
 * Receives fixes relayed from the tracker. The location may be null.
 */
interface ILocationListener {
    /**
     * Called when the location has changed.
     * @param location The new location.
     */
    fun onLocationChanged(location: Location?)

}
