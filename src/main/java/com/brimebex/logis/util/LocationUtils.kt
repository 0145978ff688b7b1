/*
 * Builds a Google Maps LatLng from raw coordinates by passing them straight to its constructor.
 */
package com.brimebex.logis.util

import com.google.android.gms.maps.model.LatLng

object LocationUtils {

    /**
     * LatLng clamps latitude to [-90, 90].
     */
    fun positionOnMap(latitude: Double, longitude: Double):LatLng{

        return LatLng(latitude, longitude)

    }

}
