/*
 * Renders text as a CODE_128 barcode bitmap. ZXing encodes the content into a bit matrix using the
 * shared hints. Each set cell is then painted codeColor and each clear cell backColor, in an
 * ARGB_8888 bitmap of the requested size.
 */
package com.zalranex.zhongjunchuang.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

class BarcodeCreator {
    private val hints: MutableMap<EncodeHintType, Any> = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)

    init {
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        // A zero margin means no extra blank border is requested around the bars.
        hints[EncodeHintType.MARGIN] = 0
    }

    fun createBarcode(content: String, width: Int, height: Int,
                      codeColor: Int, backColor: Int): Bitmap? {
        try {
            val bitMatrix = MultiFormatWriter().encode(content,
                BarcodeFormat.CODE_128, width, height, hints)
            // The buffer is row-major: pixel (x, y) sits at y * width + x, so with width 200 the
            // cell (5, 2) is index 405.
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = codeColor
                    } else {
                        pixels[y * width + x] = backColor
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: Exception) {
            return null
        }

    }

    companion object {

        val instance: BarcodeCreator
            get() = InstanceHolder.instance
    }

    private object InstanceHolder {

        var instance = BarcodeCreator()
    }
}
