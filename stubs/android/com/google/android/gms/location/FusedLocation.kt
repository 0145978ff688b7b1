// Stand-in for play-services-location's LocationServices, FusedLocationProviderClient,
// LocationRequest, LocationCallback and LocationResult (com.google.android.gms.location; not in
// the build). Updates hand on to Android's LocationManager (GPS and network providers), which a
// Robolectric test can feed through ShadowLocationManager.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class LocationRequest {
    var priority: Int = PRIORITY_HIGH_ACCURACY
    var interval: Long = 0L
    /** The shortest time between two updates: LocationManager's minTime. */
    var fastestInterval: Long = 0L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult(val lastLocation: Location)

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** A new request with the same callback replaces the earlier one, whichever client made it. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest?, callback: LocationCallback?, looper: Looper?) {
        val listener = synchronized(listeners) {
            listeners.getOrPut(callback!!) { LocationListener { location -> callback.onLocationResult(LocationResult(location)) } }
        }
        locationManager.removeUpdates(listener)
        val providers = locationManager.allProviders
        val wanted = if (request!!.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER) else listOf(LocationManager.NETWORK_PROVIDER)
        for (provider in wanted) {
            if (provider !in providers) continue
            locationManager.requestLocationUpdates(provider, request.fastestInterval, 0f, listener, looper ?: Looper.getMainLooper())
        }
    }

    fun removeLocationUpdates(callback: LocationCallback?) {
        val listener = synchronized(listeners) { listeners.remove(callback) } ?: return
        locationManager.removeUpdates(listener)
    }

    companion object {
        private val listeners = HashMap<LocationCallback, LocationListener>()
    }
}
