/*
 * Installs itself as the process-wide default uncaught-exception handler and first reports every
 * crash to Analytics. Unless useDefaultHandler is set, it then starts a new thread that appends
 * the stack trace to crash.log under crashLogDir. That thread then either shows an exit/restart
 * overlay dialog or shows a toast and restarts the app. install must run first, because it stores
 * the context used by the dialog and by restart. setCrashLogDir must also be called, or saving the
 * log fails and is only logged. On API 23 and above install switches off the dialog path. When the
 * dialog is shown, DelayedButtonClick presses restart after five seconds.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.ExitRestartBinding
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.IntentUtil
import com.galsavel.core.util.ScreenAdapter
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date

class CrashHandler : Thread.UncaughtExceptionHandler {

    private var context: Context? = null
    private var crashLogDir: String? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var windowManager: WindowManager? = null
    private var dialogShown: Boolean = false
    /**
     * When true, uncaughtException passes the crash to the handler captured by install instead of
     * logging and showing the dialog.
     */
    private var useDefaultHandler = false // 是否使用默认崩溃处理流程

    /**
     * install sets this to false on API 23 and above, which selects the toast-and-restart path.
     */
    private var showDialogOnCrash = true

    /**
     * Created on first access of instance, giving one handler per process.
     */
    private object CrashHandlerHolder {
        val handler = CrashHandler()
    }

    companion object {

        val instance: CrashHandler
            get() = CrashHandlerHolder.handler
    }

    private fun showCrashDialog() {
        // Stops a second overlay from being added if another crash arrives while one is showing;
        // the button handler clears the flag again.
        if (dialogShown) return
        val viewHolder = ViewHolder(context!!, null, R.layout.dialog_crash, false)
        val binding = viewHolder.binding as ExitRestartBinding
        val params = WindowManager.LayoutParams()
        params.type = (WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        params.flags = (WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING)
        params.format = (PixelFormat.RGBA_8888)
        params.width = ScreenAdapter.instance.scale(960)
        params.height = (WindowManager.LayoutParams.WRAP_CONTENT)
        params.gravity = (Gravity.CENTER_VERTICAL)

        // One listener serves both buttons. It removes the overlay and clears dialogShown before
        // acting, then exits for btn_exit and restarts for any other view id.
        val clickListener = FunctionClickListener {
            windowManager?.removeView(binding.root)
            dialogShown = false
            when (it.id) {
                R.id.btn_exit -> IntentUtil.exit()
                else -> IntentUtil.restartApp(context!!)
            }
        }

        binding.exitButton?.setOnClickListener(clickListener)
        binding.restartButton?.setOnClickListener(clickListener)
        windowManager =
            BaseApplication.instance.getContext()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.addView(binding.root, params)

        // Handler() binds to the current thread's Looper, so handleCrashInThread must call
        // Looper.prepare before this method.
        val handler = Handler()
        handler.postDelayed(DelayedButtonClick(binding), 5000)
        dialogShown = true
    }

    @Throws(IOException::class)
    private fun writeLog(parentFile: File, logContent: String) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val weekOfTheDay = format.format(Date())
        val finalContent =
            "$weekOfTheDay----------------------------\n$logContent\n"
        // Mode "rw" creates the file if it is absent, and seeking to its length makes every entry
        // an append. Each entry is a timestamp line ending in dashes, followed by the trace.
        RandomAccessFile(File(parentFile.absolutePath), "rw").use { log ->
            log.seek(log.length())
            log.write(finalContent.toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * Runs on a fresh thread that prepares its own Looper so the toast, Handler and overlay work
     * there. Looper.loop then keeps that thread alive to deliver the delayed restart click.
     */
    private fun handleCrashInThread(ex: Throwable) {
        Thread(Runnable {
            saveCrashLog(ex)
            if (showDialogOnCrash) {
                Looper.prepare()
                showCrashDialog()
            } else {
                Looper.prepare()
                ToastUtil.showToast(R.string.occur_error)
                IntentUtil.restartApp(context!!)
            }
            Looper.loop()
        }).start()
    }

    private fun saveCrashLog(ex: Throwable?) {
        try {
            val sb = StringBuffer()
            val sw = StringWriter()
            val printWriter = PrintWriter(sw)
            // Prints the top-level trace, then walks the cause chain and prints each cause's trace
            // after it.
            ex?.printStackTrace(printWriter)
            var cause = ex?.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            printWriter.close()
            sb.append(sw.toString())
            // A missing directory throws into the catch below, so nothing is written and the crash
            // flow still goes on.
            if (crashLogDir.isNullOrEmpty()) {
                throw IllegalArgumentException("please set crashLogDir")
            }
            // The directory is concatenated as-is, so it must end with a separator: "logs/" gives
            // "logs/crash.log", but "logs" gives "logscrash.log".
            val crashLogFile = File(crashLogDir + "crash.log")
            if (!crashLogFile.exists()) {
                crashLogFile.createNewFile()
            }
            val logContent = sb.toString()
            writeLog(crashLogFile, logContent)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("crashHandler", "error for save crash log " + e.message)
        }
    }

    /**
     * Keeps the previous default handler for the useDefaultHandler path and returns this for
     * chaining with setCrashLogDir.
     */
    fun install(context: Context): CrashHandler {
        this.context = context
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        if (Build.VERSION.SDK_INT >= 23) {
            showDialogOnCrash = false
        }
        return this
    }

    fun setCrashLogDir(crashLogDir: String): CrashHandler {
        this.crashLogDir = crashLogDir
        return this
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // The report runs before either branch, so every uncaught exception reaches Analytics.
        Analytics.instance.reportError(ex)
        if (useDefaultHandler) {
            defaultHandler?.uncaughtException(thread, ex)
        } else {
            handleCrashInThread(ex)
        }
    }
}
