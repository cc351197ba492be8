/*
 * Runnable that presses the binding's restart button when run, doing nothing if the binding or
 * button is null.
 */
package com.zalranex.zhongjunchuang.util

import com.zalranex.zhongjunchuang.databinding.ExitRestartBinding

internal class DelayedButtonClick

internal constructor(private val binding: ExitRestartBinding?) : Runnable {

    override fun run() {
        binding?.restartButton?.callOnClick()
    }
}
