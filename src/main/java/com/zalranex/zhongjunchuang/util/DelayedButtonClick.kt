package com.zalranex.zhongjunchuang.util

import com.zalranex.zhongjunchuang.databinding.DialogCrashBinding

/**
 * Presses the crash dialog's restart button, so an unattended dialog restarts the app.
 */
internal class DelayedButtonClick

internal constructor(private val binding: DialogCrashBinding?) : Runnable {

    override fun run() {
        binding?.restartButton?.callOnClick()
    }
}
