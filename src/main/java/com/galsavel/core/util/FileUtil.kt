/*
 * Copies an asset to a file path and checks or creates paths on disk; IO errors in the copy are
 * logged, not thrown.
 */
package com.galsavel.core.util

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    fun copyAsset(context: Context, fileName: String, path: String) {
        try {
            context.assets.open(fileName).use { myInput ->
                val file = File(path)
                // An existing target is left as is, so repeated calls copy only once.
                if (!file.exists()) {
                    FileOutputStream(file, false).use { myOutput ->
                        val buffer = ByteArray(1024)
                        //copy
                        var len = myInput.read(buffer)
                        // read returns -1 at the end of the stream, which ends the loop.
                        while (len != -1) {
                            myOutput.write(buffer, 0, len)
                            len = myInput.read(buffer)
                        }
                    }
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
            Logger.logInfo("FileUtil", e.message)
        }

    }

    fun exists(path: String): Boolean {
        val file = File(path)
        return file.exists()
    }

    /**
     * Any existing path counts as success, whether file or directory; otherwise mkdirs also
     * creates missing parents.
     */
    fun makeDirs(path: String): Boolean {
        return if (exists(path)) {
            true
        } else File(path).mkdirs()

    }

}
