// Stand-in for Google Maps' Marker, MarkerOptions, BitmapDescriptor and BitmapDescriptorFactory
// (com.google.android.gms.maps.model; play-services-maps is not in the build). Nothing is drawn:
// a marker keeps its position, snippet, icon and tag.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class Marker internal constructor(position: LatLng, val snippet: String?, val icon: BitmapDescriptor?) {
    var position: LatLng = position
    var tag: Any? = null
}

class MarkerOptions {
    internal var markerPosition: LatLng? = null
    internal var markerSnippet: String? = null
    internal var markerIcon: BitmapDescriptor? = null

    fun position(latLng: LatLng): MarkerOptions = apply { markerPosition = latLng }
    fun snippet(snippet: String?): MarkerOptions = apply { markerSnippet = snippet }
    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { markerIcon = icon }
}

/** An icon: a drawable resource id or a bitmap. */
class BitmapDescriptor internal constructor(val resourceId: Int, val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId, null)

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(0, bitmap)
}
