/*
 * Writes a bitmap, or a view's drawing cache, to a file as JPEG; failures are printed, not thrown,
 * and a null bitmap is skipped.
 */
package com.galsavel.core.util

import android.graphics.Bitmap
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    fun save(bmp: Bitmap?, filePath: String) {
        saveWithQuality(bmp, filePath, 100)
    }

    fun saveWithQuality(bmp: Bitmap?, filePath: String, quality: Int) {
        bmp ?: return
        // Quality outside 1..100 falls back to 100; for example, 0 and 150 both become 100.
        val tmpQuality = if (quality in 1..100) quality else 100

        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, tmpQuality, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun saveView(view: View, filePath: String) {
        // The cache must be built before getDrawingCache returns the view's pixels.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap = view.getDrawingCache()
        saveWithQuality(bitmap, filePath, 100)
    }

}
