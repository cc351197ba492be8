/*
 * Formats and parses dates with a new SimpleDateFormat per call, passing null input straight back
 * as null.
 */
package com.galsavel.core.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * date util
 */
object DateUtil {

    val currentYear: String?
        get() = format2(Date(), "yyyy")

    @SuppressLint("SimpleDateFormat")
    fun format2(date: Date?, pattern: String): String? {
        date ?: return null

        return SimpleDateFormat(pattern).format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun parse2(source: String?, pattern: String): Date? {
        source ?: return null
        // Text that doesn't match the pattern throws ParseException to the caller.
        return SimpleDateFormat(pattern).parse(source)
    }

}
