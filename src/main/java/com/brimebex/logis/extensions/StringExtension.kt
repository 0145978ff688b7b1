package com.brimebex.logis.extensions

import com.google.android.gms.maps.model.LatLng
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * True when the text is one or more digits, for example "0123"; "", "-12", "12a" or "1.5" give
 * false.
 */
fun isInteger(value: String): Boolean = value.isNotEmpty() && value.all { it in '0'..'9' }

/**
 * Turns the server's yyyy-MM-dd'T'HH:mm:ss into dd.MM.yyyy, for example "2024-03-05T14:30:00"
 * gives "05.03.2024". Text that does not parse is returned unchanged.
 */
fun String.getFullDate(): String =
    try {
        SimpleDateFormat("dd.MM.yyyy", Locale.US)
            .format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(this)!!)
    } catch (e: ParseException) {
        this
    }

/**
 * The plain-call form of String.getLocationFromString().
 */
fun getLocationFromString(location: String): LatLng = location.getLocationFromString()
