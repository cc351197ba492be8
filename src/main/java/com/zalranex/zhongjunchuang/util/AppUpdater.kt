/*
 * Runs an in-app update through one shared instance. checkUpdate compares version codes, and
 * showUpdate opens a progress dialog and starts the download. The callback streams the body to
 * update.apk and posts progress, then installation, back to the starting thread. setAppDirs and
 * setAuthority must be called before showUpdate, because the file path and the install URI depend
 * on them.
 */
package com.zalranex.zhongjunchuang.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import com.lzy.okgo.OkGo
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Version
import com.zalranex.zhongjunchuang.databinding.VersionUpdateBinding
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.IntentUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shows the update dialog for a newer version, downloads the package into the update directory
 * with the app's HTTP client and hands it to the installer through the FileProvider.
 */
class AppUpdater {

    private var appDir: String? = null
    private var authority: String? = null
    private var dialog: Dialog? = null

    fun setAppDirs(appDir: String): AppUpdater {
        this.appDir = appDir
        return this
    }

    fun setAuthority(authority: String): AppUpdater {
        this.authority = authority
        return this
    }

    /**
     * Manual check: the update when the server's version is newer, otherwise a toast.
     */
    fun checkUpdate(activity: Activity, version: Version) {
        // Equal codes count as up to date: with both at 12 the toast shows and no dialog opens.
        if (version.versionCode > BaseApplication.instance.getVersionCode()) {
            showUpdate(activity, version)
        } else {
            ToastUtil.showResource(R.string.version_newest)
        }
    }

    /**
     * The dialog shows the version and its log and follows the download. A forced update
     * cannot be cancelled; cancelling any other stops the download.
     */
    fun showUpdate(activity: Activity, version: Version) {
        val binding = ViewHolder(activity, null, R.layout.down_progress, false).binding as VersionUpdateBinding
        binding.setVersion(version)
        // Only one update dialog lives at a time; a second call closes the previous one before
        // replacing it.
        dialog?.dismiss()
        dialog = Dialog(activity, R.style.DialogStyle)
        // A forceUpdate of 1 makes the dialog uncancellable; 0 or any other value lets back or an
        // outside tap cancel it.
        dialog?.setCancelable(1 != version.forceUpdate)
        dialog?.setContentView(binding.root)
        dialog?.show()
        download(activity, version, binding)
    }

    private fun download(activity: Activity, version: Version, binding: VersionUpdateBinding) {
        // The Handler binds to the calling thread's Looper, so showUpdate must run on the main
        // thread for the posted dialog and view work to land there.
        val handler = Handler()
        val file = File(appDir, "update.apk")
        val call = OkGo.getInstance().okHttpClient.newCall(Request.Builder().url(version.downloadUrl!!).build())
        // Cancelling aborts the HTTP call, so the pending read or request fails. onFailure then
        // sees isCanceled, and no network-error toast follows a cancel by the user.
        dialog?.setOnCancelListener { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post {
                    dialog?.dismiss()
                    if (!call.isCanceled) ToastUtil.showResource(R.string.error_network)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    // A non-2xx reply closes the response first and then takes the failure path,
                    // with the HTTP reason as the message.
                    onFailure(call, IOException(response.message()))
                    return
                }
                val body = response.body()!!
                val total = body.contentLength()
                var count = 0L
                try {
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8192)
                            var len = input.read(buffer)
                            while (len != -1) {
                                output.write(buffer, 0, len)
                                // count is a Long, so count*100 stays exact for large files: after
                                // 500,000 of 2,000,000 bytes the bar shows 25.
                                count += len
                                // Percent of the length the server announced; none announced shows 0.
                                val progress = if (total > 0) (count * 100 / total).toInt() else 0
                                handler.post { binding.setProgress(progress) }
                                len = input.read(buffer)
                            }
                        }
                    }
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                handler.post {
                    dialog?.dismiss()
                    install(activity, file)
                }
            }
        })
    }

    private fun install(activity: Activity, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The package MIME type routes the intent to an installer, and the read-grant flag lets
        // the receiving app open the URI. authority must be set first, or the !! throws.
        intent.setDataAndType(IntentUtil.getUri(activity, file, authority!!), "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    companion object {

        /**
         * The holder object is created on first access, so every caller shares one instance along
         * with the values set through setAppDirs and setAuthority.
         */
        fun getInstance(): AppUpdater {
            return SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance = AppUpdater()
    }
}
