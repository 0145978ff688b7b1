package com.brimebex.logis.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.brimebex.logis.R

/**
 * Map marker icon for an order: the green pick-up pin when up is true, else the blue delivery pin,
 * with the order number written on it.
 */
class DriverMarkerIconGenerator(private val up: Boolean, private val context: Context, private val number: Int) {

    fun makeIcon(): Bitmap {
        val drawable = ContextCompat.getDrawable(context, if (up) R.drawable.ic_green_marker_up else R.drawable.ic_blue_marker)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = canvas.height / 4f
        canvas.drawText(number.toString(), canvas.width / 2f, canvas.height / 2f, paint)
        return bitmap
    }
}
