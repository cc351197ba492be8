/*
 * Shows a custom-layout toast with text from a string or a string resource, bottom-aligned and
 * raised by 300 dp. Only one toast is kept: each call cancels the previous one before showing the
 * new one, so rapid calls replace the text instead of queueing.
 */
package com.zalranex.zhongjunchuang.util

import android.view.Gravity
import android.widget.Toast
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.SingleTextBinding
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

class ToastUtil {

    companion object {
        private var toast: Toast? = null

        fun show(text: CharSequence) {
            showWithDuration(text, Toast.LENGTH_SHORT)
        }

        fun showResource(resId: Int) {
            val text = BaseApplication.instance.getString(resId)
            show(text)
        }

        /**
         * Both names just forward to showResource.
         */
        fun showToast(resId: Int) = showResource(resId)
        fun showById(resId: Int) = showResource(resId)

        private fun showWithDuration(text: CharSequence, duration: Int) {
            // Inflates the toast layout against the application context with no parent. The cast
            // throws if the layout binds to a type other than SingleTextBinding.
            val binding = ViewHolder(
                BaseApplication.instance, null,
                R.layout.toast, false
            ).binding as SingleTextBinding
            binding.setText(text)
            if (toast != null) {
                toast?.cancel()
                toast = null
            }
            toast = Toast(BaseApplication.instance)
            toast?.view = binding.root
            toast?.setDuration(duration)
            toast?.setGravity(Gravity.BOTTOM, 0, ScreenAdapter.getInstance().dp(300))
            toast?.show()
        }
    }
}
