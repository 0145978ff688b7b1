// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap, UiSettings and
// OnMapReadyCallback (play-services-maps is not in the build). Nothing is rendered: the map keeps
// its markers, camera, map type, traffic flag, UI settings and marker-click listener, so a test can
// read them; performMarkerClick(marker) delivers a tap on a marker to the listener.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap {
    private val markerList = ArrayList<Marker>()
    private var markerClickListener: OnMarkerClickListener? = null

    val markers: List<Marker> get() = markerList
    val uiSettings = UiSettings()
    var mapType: Int = MAP_TYPE_NORMAL
    var isTrafficEnabled: Boolean = false
        @JvmName("setTrafficEnabledFlag") set
    var cameraTarget: LatLng? = null
        private set
    var cameraZoom: Float? = null
        private set
    var cameraBounds: LatLngBounds? = null
        private set

    fun setTrafficEnabled(enabled: Boolean) {
        isTrafficEnabled = enabled
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.markerPosition ?: LatLng(0.0, 0.0), options.markerSnippet, options.markerIcon)
        markerList.add(marker)
        return marker
    }

    fun moveCamera(update: CameraUpdate) {
        if (update.target != null) cameraTarget = update.target
        if (update.zoom != null) cameraZoom = update.zoom
        cameraBounds = update.bounds
    }

    /** No animation here: the camera is where the update says at once. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    /** A tap on [marker]; returns whether the listener consumed it. */
    fun performMarkerClick(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker?): Boolean
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_HYBRID = 4
    }
}

class UiSettings {
    var isMapToolbarEnabled: Boolean = true
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
