/*
 * A broadcast receiver that, on each broadcast it gets, checks the location providers and calls
 * turnedOn or turnedOff on the callback given at construction.
 */
package com.brimebex.logis.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

/**
 * Receives location mode changes and tells the callback whether GPS or network location is on.
 */
class GPSCheck(private val locationCallBack: LocationCallBack) : BroadcastReceiver() {

    interface LocationCallBack {
        fun turnedOn()
        fun turnedOff()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider counts: with GPS off but network on, turnedOn is still called, and only
        // both off gives turnedOff.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            locationCallBack.turnedOn()
        else
            locationCallBack.turnedOff()
    }
}
