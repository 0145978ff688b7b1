/*
 * Extension helpers that show or hide views, detect an open soft keyboard, convert dp to pixels,
 * parse a "lat,lng" string into a LatLng, and format an "h:m" string as a duration in the app's
 * language. isKeyboardOpen builds on getRootView and convertDpToPx, and getDuration reads the
 * current language from the LogisApp singleton.
 */
package com.brimebex.logis.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.google.android.gms.maps.model.LatLng
import com.brimebex.logis.LogisApp
import com.brimebex.logis.constant.BaseConstant

inline fun View.visible() {
    this.visibility = View.VISIBLE
}

inline fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

inline fun View.gone() {
    this.visibility = View.GONE
}

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    // An open keyboard shrinks the visible display frame, so the difference from the full content
    // height is roughly the keyboard's height.
    val heightDiff = this.getRootView().height - visibleBounds.height()
    // With a display density of 2.0, 50 dp rounds to 100 px, so the keyboard counts as open only
    // when more than 100 px are covered.
    val marginOfError = Math.round(this.convertDpToPx(50F))
    return heightDiff > marginOfError
}

fun View.hideToolbar() {

    this.animate()
        .translationY(0f)
        .alpha(1.0f)
        .setDuration(1000)
        .setInterpolator(DecelerateInterpolator())

}

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

fun Context.convertDpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

fun String.getLocationFromString(): LatLng {
    // Empty input, or input without a comma, yields LatLng(0.0, 0.0).
    var latLng = LatLng(0.0, 0.0)
    if (this.isNotEmpty()) {
        if (this.indexOf(",") != -1) {
            // For "24.7,46.6" this gives LatLng(24.7, 46.6). Parts after the second are ignored,
            // and a part that is not a number throws NumberFormatException.
            val parts = this.split(",".toRegex()).toTypedArray()
            val lat = parts[0].toDouble()
            val lng = parts[1].toDouble()
            latLng = LatLng(lat, lng)
        }
    }
    return latLng
}

fun String.getDuration(): String? {
    if (LogisApp.getInstance()!!.languages == BaseConstant.LANGUAGE_LITERAL_ARABIC) {
        if (this.isNotEmpty()) {
            // For "2:30" the English branch returns "2 hour 30 min". Input with no colon throws,
            // because duration[1] does not exist.
            val duration = this.split(":")
            return duration[0] + " " + "ساعة" + " " + duration[1] + " " + "دقيقة" + " "
        }
        return ""
    } else {
        if (this.isNotEmpty()) {
            val duration = this.split(":")
            return duration[0] + " hour " + duration[1] + " min"
        }
        return ""
    }

}
