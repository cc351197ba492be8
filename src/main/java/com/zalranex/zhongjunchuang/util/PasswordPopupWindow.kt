/*
 * Builds a full-screen six-digit password keypad as a PopupWindow and reports the entered code
 * through a callback. Callers configure the shared singleton with the chained setters, then call
 * createPopupWindow, which builds the view once and returns the same window until reset drops it.
 * Each key press goes from GridAdapter to the click listener, which edits the passwords list,
 * rebinds it, and fires the completion callback at six entries.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.GridDialogBinding
import com.zalranex.zhongjunchuang.databinding.LinearTextBinding
import com.galsavel.core.adapter.BaseAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

class PasswordPopupWindow {

    private var binding: GridDialogBinding? = null
    private var onPasswordComplete: ((String) -> Unit)? = null
    private var passwords: ArrayList<String>? = null
    private var popupWindow: PopupWindow? = null
    private var title: String? = null // 标题
    private var onBack: (() -> Unit)? = null//返回事件

    fun setTitle(title: String): PasswordPopupWindow {
        this.title = title
        return this
    }

    fun setOnBack(onBack: (() -> Unit)?): PasswordPopupWindow {
        this.onBack = onBack
        return this;
    }

    fun setOnPasswordComplete(onPasswordComplete: ((String) -> Unit)?): PasswordPopupWindow {
        this.onPasswordComplete = onPasswordComplete
        return this
    }

    fun createPopupWindow(context: Context): PopupWindow {
        if (popupWindow == null) {
            // Twelve keys shown three per row, digits 1 to 9, then delete, 0 and back; clicks are
            // matched by label text.
            val values = listOf(
                    "1", "2", "3", "4", "5", "6", "7", "8", "9",
                    context.getString(R.string.del), "0", context.getString(R.string.back))
            passwords = arrayListOf()// 当前已选择的密码输入
            binding = ViewHolder(context, null, R.layout.popup_password, false).binding as GridDialogBinding
            // The title is bound only here, so setTitle takes effect only before first creation or
            // after reset, whereas both callbacks are read at click time.
            binding!!.setTitle(title)
            binding!!.setItems(passwords)
            val adapter = GridAdapter(context, values, R.layout.item_password)
            adapter.itemClickListener = {
                when (it) {
                    context.getString(R.string.del) -> {// 删除键
                        // Delete on an empty entry does nothing.
                        if (passwords!!.size > 0) {// 删除一位输入
                            passwords!!.removeAt(passwords!!.size - 1)
                        }
                    }
                    // Back closes the window and empties the entry before onBack runs; the rebind
                    // and length check below still run, with zero entries.
                    context.getString(R.string.back) -> {// 返回键
                        popupWindow?.dismiss()// 关闭键盘
                        passwords?.clear()// 清除所有数据
                        onBack?.invoke()
                    }
                    else -> passwords!!.add(it)// 输入密码
                }
                binding!!.setItems(passwords)
                if (passwords!!.size == 6) {// 输入状态
                    val stringBuffer = StringBuffer()
                    for (i in passwords!!) {
                        stringBuffer.append(i)
                    }
                    onPasswordComplete?.invoke(stringBuffer.toString())// 密码输入完成
                    popupWindow?.dismiss()
                    passwords?.clear()
                }
            }
            binding!!.grid.adapter = adapter
            val view = binding!!.root
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow?.isFocusable = true // 设置可获得焦点
            popupWindow?.isTouchable = true // 设置popupwindow可点击
            popupWindow?.isOutsideTouchable = false // 设置popupwindow外部区域是否可点击
            popupWindow?.setBackgroundDrawable(BitmapDrawable())// 解除底部黑边
        }
        return popupWindow!!
    }

    fun reset() {
        // Title and onBack are kept, so the next createPopupWindow builds a fresh window with the
        // same title and back handler.
        passwords = null
        binding = null
        onPasswordComplete = null
        popupWindow = null
    }

    class GridAdapter(context: Context, data: Collection<String>, layoutId: Int) : BaseAdapter<String>(context, data, layoutId) {

        var itemClickListener: ((String) -> Unit)? = null

        override fun getItemId(position: Int): Long = position.toLong()

        override fun bindData(holder: ViewHolder, item: String, position: Int) {
            val linearTextBinding = holder.binding as LinearTextBinding
            linearTextBinding.setText(item)
            val dp = ScreenAdapter.getInstance().dp2px(3)
            // Positions at the first two places of each group of three get right and bottom
            // padding of 3 dp in pixels; the last place, e.g. position 5 since 5 % 3 == 2, gets
            // only bottom padding, so no gap sits on the right edge.
            if (position % 3 != 2) {
                holder.binding.root.setPadding(0, 0, dp, dp)
            } else {
                holder.binding.root.setPadding(0, 0, 0, dp)
            }
            linearTextBinding.root.setOnClickListener { itemClickListener?.invoke(item) }
        }

    }

    companion object {
        fun getInstance() = SingletonHolder.instance
        fun instance() = getInstance()
    }

    private object SingletonHolder {
        val instance = PasswordPopupWindow()
    }

}
