/*
 * Launches system activities to pick, crop and capture images, dial numbers and open URIs, and
 * starts, restarts or exits apps. The image helpers turn a file into a URI with getUri and send it
 * with startActivityForResult, so the caller receives the outcome under the given request code.
 * getPathFromIntent can then map a picked content URI back to a file path.
 */
package com.galsavel.core.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

object IntentUtil {

    fun getUri(context: Context, file: File, fileProvider: String): Uri {
        // From API 24 a content URI from the named FileProvider authority is used; older versions
        // get a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, fileProvider, file)
        } else {
            return Uri.fromFile(file)
        }
    }

    /**
     * Resolves the returned content URI to a filesystem path through the DATA column. Null when
     * there is no intent, no URI, or no row with the DATA column.
     */
    fun getPathFromIntent(activity: Activity, data: Intent?): String? {
        if (data == null) {
            return null
        }

        val uri = data.data
        if (uri != null) {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = activity.contentResolver.query(uri, proj, null, null, null) ?: return null
            try {
                val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (column_index < 0 || !cursor.moveToFirst()) {
                    return null
                }
                return cursor.getString(column_index)
            } finally {
                // Closing in finally covers the early null return and the success return alike.
                cursor.close()
            }
        }
        return null
    }

    @SuppressLint("SimpleDateFormat")
    fun generateFileName(directory: String, suffix: String): String {
        val df = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
        // nextInt(89999) gives 0..89998, so the added number is always five digits, 10000..99998.
        val ms = Random().nextInt(89999) + 10000
        val name = df.format(Date()) + ms
        // Nothing is inserted between the parts, so directory must end with a separator; for
        // example, "/a/" and ".jpg" give "/a/" + timestamp + five digits + ".jpg".
        return directory + name + suffix
    }

    fun exit() {
        ActivityManager.instance.finishAll()
        // Activities are finished first, then the process is killed without waiting for them to
        // close.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    fun pickImage(activity: Activity, mime: String, resultCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mime)
        activity.startActivityForResult(intent, resultCode)
    }

    fun cropImage(activity: Activity, fromImageName: String, width: Int, height: Int, resultCode: Int, packageProvider: String) {
        val file = File(fromImageName)
        val uri = getUri(activity, file, packageProvider)
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "circle")
        // aspectX and aspectY are equal, which asks for a 1:1 crop; the output size comes from
        // width and height.
        intent.putExtra("aspectX", 1000)
        intent.putExtra("aspectY", 1000)
        intent.putExtra("outputX", width)
        intent.putExtra("outputY", height)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", true)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", false)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, resultCode)
    }

    fun capture(activity: Activity, imageName: String, resultCode: Int, fileProvider: String) {
        val file = File(imageName)
        val uri = getUri(activity, file, fileProvider)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")

        intent.putExtra("orientation", 0)
        // The camera writes the image to this URI, so the caller reads the file at imageName after
        // the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(intent, resultCode)
    }

    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Starts the launcher activity in a new task, then kills the current process so only the
        // new start remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        try {
            // A missing package throws NameNotFoundException, which ends in false.
            if (context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * boot an app with packageName
     */
    fun launchApp(context: Context, packageName: String) {
        try {
            // When there is no launch intent, as for a missing package, the method returns
            // quietly.
            val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
            intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun dial(context: Context, number: String?) {
        if (number != null)
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            // A null number does nothing.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    fun openUrl(context: Context, number: String?) {
        if (number != null)
            // The string is parsed as a URI and shown by whatever activity handles ACTION_VIEW for
            // it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(number)))
    }

}
