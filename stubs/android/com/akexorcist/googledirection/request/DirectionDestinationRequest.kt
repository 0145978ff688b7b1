// Stand-in for the Google Direction library's request (com.akexorcist.googledirection.request; not
// served), with the one request type the app's code names. No network: execute gives one route of
// one leg whose distance is the great-circle distance between the two points and whose duration
// comes from an assumed road speed; the callback runs on the main thread.
package com.akexorcist.googledirection.request

import android.os.Handler
import android.os.Looper
import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Info
import com.akexorcist.googledirection.model.Leg
import com.akexorcist.googledirection.model.Route
import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * serverKey is kept but never read in this stub, whereas the library sends it as the API key of
 * its Directions request.
 */
class DirectionDestinationRequest(private val serverKey: String) {
    private var origin: LatLng? = null
    private var destination: LatLng? = null
    private var language = "en"
    private var transitMode = "driving"

    fun from(origin: LatLng) = apply { this.origin = origin }
    fun to(destination: LatLng) = apply { this.destination = destination }
    fun language(language: String) = apply { this.language = language }
    fun transitMode(transitMode: String) = apply { this.transitMode = transitMode }

    fun execute(callback: DirectionCallback) {
        val from = origin
        val to = destination
        Handler(Looper.getMainLooper()).post {
            if (from == null || to == null) {
                callback.onDirectionFailure(IllegalStateException("origin and destination are required"))
            } else {
                val metres = greatCircleMetres(from, to).roundToLong()
                // A mode missing from the speed table falls back to the driving speed instead of
                // failing.
                val seconds = (metres / SPEEDS_M_PER_S.getOrElse(transitMode) { SPEEDS_M_PER_S.getValue("driving") }).roundToLong()
                val leg = Leg(Info(distanceText(metres), metres), Info(durationText(seconds), seconds))
                callback.onDirectionSuccess(Direction(listOf(Route(listOf(leg)))))
            }
        }
    }

    private fun distanceText(metres: Long): String {
        val ar = language == "ar"
        return if (metres < 1000) "$metres " + (if (ar) "م" else "m")
        else String.format(java.util.Locale.US, "%.1f ", metres / 1000.0) + (if (ar) "كم" else "km")
    }

    private fun durationText(seconds: Long): String {
        val ar = language == "ar"
        val minutes = maxOf(1L, (seconds + 30) / 60)
        val mins = "${minutes % 60} " + (if (ar) "دقيقة" else if (minutes % 60 == 1L) "min" else "mins")
        if (minutes < 60) return mins
        val hours = minutes / 60
        val h = "$hours " + (if (ar) "ساعة" else if (hours == 1L) "hour" else "hours")
        return if (minutes % 60 == 0L) h else "$h $mins"
    }

    private companion object {
        const val EARTH_RADIUS_M = 6371008.8
        /** Assumed average road speeds, metres per second. */
        val SPEEDS_M_PER_S = mapOf("driving" to 40 / 3.6, "bicycling" to 15 / 3.6, "walking" to 5 / 3.6)

        fun greatCircleMetres(a: LatLng, b: LatLng): Double {
            val lat1 = Math.toRadians(a.latitude)
            val lat2 = Math.toRadians(b.latitude)
            val dLat = lat2 - lat1
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * EARTH_RADIUS_M * asin(sqrt(h))
        }
    }
}
