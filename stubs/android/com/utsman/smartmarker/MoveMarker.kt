// Stand-in for smartmarker's com.utsman.smartmarker.moveMarkerSmoothly (not served): moves the
// marker to the new position (the map stand-in draws nothing, so there is nothing to animate or
// rotate).
package com.utsman.smartmarker

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

fun Marker.moveMarkerSmoothly(destination: LatLng, rotate: Boolean) {
    position = destination
}
