// Stand-in for ImageZipper (com.developers.imagezipper.ImageZipper; not served): re-encodes an
// image as JPEG at the set quality into the cache dir and returns the new file. A file that does
// not decode as an image is copied unchanged.
package com.developers.imagezipper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class ImageZipper(private val context: Context) {
    private var quality = 80

    fun setQuality(quality: Int) = apply { this.quality = quality }

    fun compressToFile(imageFile: File): File {
        val dir = File(context.cacheDir, "imagezipper").apply { mkdirs() }
        val out = File(dir, imageFile.name)
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        if (bitmap == null) return imageFile.copyTo(out, overwrite = true)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out
    }
}
