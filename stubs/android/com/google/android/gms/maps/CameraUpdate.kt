// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate and CameraUpdateFactory
// (play-services-maps is not in the build): a camera move, applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate internal constructor(val target: LatLng?, val zoom: Float?, val bounds: LatLngBounds?, val padding: Int)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng?) = CameraUpdate(latLng, null, null, 0)

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng?, zoom: Float) = CameraUpdate(latLng, zoom, null, 0)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds.center, null, bounds, padding)
}
