package com.zalranex.zhongjunchuang.view

import android.app.Dialog
import android.content.Context
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.LoadingBinding
import com.galsavel.core.base.ViewHolder

/**
 * Modal progress dialog: a spinner with an optional line of text under it.
 */
class LoadingDialog(context: Context?) : Dialog(context, R.style.DialogStyle) {

    private val binding = ViewHolder(context!!, null, R.layout.dialog_loading, false).binding as LoadingBinding

    init {
        setContentView(binding.root)
    }

    fun setProgressText(text: String) {
        binding.setText(text)
    }
}
