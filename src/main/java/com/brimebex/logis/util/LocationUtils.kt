package com.brimebex.logis.util

import com.google.android.gms.maps.model.LatLng

object LocationUtils {

    /**
     * altitude becomes the LatLng latitude, which LatLng clamps to [-90, 90].
     */
    fun positionOnMap(altitude: Double, longitude: Double):LatLng{

        return LatLng(altitude, longitude)

    }

}
