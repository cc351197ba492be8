package com.galsavel.core.util

import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * The type Sign util.
 */
object SignUtil {

    /**
     * The constant HEX_DIGITS.
     */
    private val HEX_DIGITS = arrayOf<String>("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

    /**
     * Kotlin bytes are signed (-128..127); adding 256 to negatives gives 0..255, so both digits
     * index 0..15. Example: -1 becomes 255, giving "ff".
     */
    private fun byteToHex(b: Byte): String {
        var n = b.toInt()
        if (n < 0) {
            n += 256
        }
        val d1 = n / 16
        val d2 = n % 16
        return HEX_DIGITS[d1] + HEX_DIGITS[d2]
    }

    private fun bytesToHex(b: ByteArray): String {
        val buf = StringBuffer()
        for (i in b.indices) {
            buf.append(byteToHex(b[i]))
        }
        return buf.toString()
    }

    /**
     * File md 5 and return String object.
     *
     * @param file the file
     * @return the String object
     */
    fun fileMd5(file: File): String? {
        try {
            FileInputStream(file).use { inputStream ->
                val md5 = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(512)
                var length: Int
                while (true) {
                    length = inputStream.read(buffer)
                    if (length == -1) break
                    md5.update(buffer, 0, length)
                }
                return bytesToHex(((md5.digest()))).uppercase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Md 5 and return String object.
     *
     * @param origin the origin
     * @return the String object
     */
    fun md5(origin: String): String? {
        // Hashes the UTF-8 bytes of origin; the result is 32 lowercase hex characters.
        return md5(origin, "UTF-8")
    }

    /**
     * Md 5 and return String object.
     *
     * @param origin  the origin
     * @param charSet the charset
     * @return the String object
     */
    fun md5(origin: String, charSet: String): String? {
        var resultString: String? = ""
        try {
            resultString = String(origin.toByteArray())
            val md = MessageDigest.getInstance("MD5")
            resultString = bytesToHex(md.digest(resultString.toByteArray(Charset.forName(charSet))))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultString
    }
}
