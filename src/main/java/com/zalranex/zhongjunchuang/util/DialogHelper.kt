/*
 * Builds and shows modal dialogs from layout bindings: a two-button confirm/cancel dialog, a
 * one-button variant of the same layout, and an agreement dialog whose confirm text counts down
 * once per second. The overloads that take string ids resolve them to text and delegate to
 * showOkCancelDialog or showConfirmDialogCancelable. Both of these rebuild the dialog through
 * initOkCancelDialog, then fill the binding, store the callback and show it. Showing any dialog
 * first closes whichever of this helper's dialogs is showing. Button callbacks receive -1 for the
 * yes button and -2 for the cancel button. One shared instance is reached through getInstance.
 */
package com.zalranex.zhongjunchuang.util

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.databinding.ExitRestartBinding
import com.zalranex.zhongjunchuang.databinding.FillInDialogBinding
import com.zalranex.zhongjunchuang.databinding.InfoDialogBinding
import com.zalranex.zhongjunchuang.databinding.TipDialogBinding
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

class DialogHelper {

    /**
     * 两个按钮的弹窗（确认和取消）
     */
    @get:JvmName("okCancelDialogValue") var okCancelDialog : Dialog? = null
        private set

    /**
     * 弹窗数据
     */
    private var okCancelBinding : InfoDialogBinding? = null

    private var extraDialog : Dialog? = null

    private var extraBinding : FillInDialogBinding? = null

    private var dialogActive = false

    private var loadingBinding : ExitRestartBinding? = null

    private var agreeDialog : Dialog? = null
    private var agreeBinding : TipDialogBinding? = null

    fun getOkCancelDialog() : Dialog? {
        return okCancelDialog
    }

    /**
     * 弹窗回调接口
     */
    private lateinit var callback : (Int) -> Unit

    /**
     * 初始化带确定和取消按钮的弹窗
     */
    private fun initOkCancelDialog(context: Context) {
        // Closes any dialog of this helper that is showing and clears all bindings before
        // okCancelDialog is overwritten.
        dismiss()
        okCancelDialog = Dialog(context, R.style.DialogStyle)
        val holder = ViewHolder(context, null, R.layout.dialog_ok_cancel, false)
        // A click on btn_yes invokes the callback with -1 and one on btn_cancel with -2. Any other
        // id invokes nothing, but the dialog is still dismissed.
        val click = View.OnClickListener {
            when(it.id) {
                R.id.btn_yes -> callback.invoke(-1)
                R.id.btn_cancel -> callback.invoke(-2)
            }
            okCancelDialog?.dismiss()
        }
        okCancelBinding = holder.binding as InfoDialogBinding
        // Both buttons share one listener, which branches on the clicked view's id.
        okCancelBinding?.leftButton?.setOnClickListener(click)
        okCancelBinding?.rightButton?.setOnClickListener(click)
        okCancelBinding = holder.binding as InfoDialogBinding
        // The dialog width is the screen width less dp2px(100). For example, a 1080 px screen
        // where dp2px(100) gives 300 yields 780 px. The height wraps the content.
        okCancelDialog?.setContentView(okCancelBinding?.root,
            ViewGroup.LayoutParams(ScreenAdapter.getInstance().screenWidth - ScreenAdapter.getInstance().dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun dismiss() {
        dismissAll()
    }

    /**
     * 关闭所有弹窗
     */
    private fun dismissAll() {
        // Only dialogs that are currently showing are dismissed and nulled. One that is built but
        // not showing keeps its reference until the next init overwrites it.
        if (okCancelDialog != null && okCancelDialog!!.isShowing) {
            okCancelDialog!!.dismiss()
            okCancelDialog = null
        }
        if (extraDialog != null && extraDialog!!.isShowing) {
            extraDialog!!.dismiss()
            extraDialog = null
        }
        if (agreeDialog != null && agreeDialog!!.isShowing) {
            agreeDialog!!.dismiss()
            agreeDialog = null
        }
        // Bindings are cleared unconditionally, so later ?. calls on them do nothing until a
        // dialog is rebuilt.
        okCancelBinding = null
        extraBinding = null
        dialogActive = false
        loadingBinding = null
        agreeBinding = null
    }

    /**
     * 两个按钮的弹窗
     * @param titleId   标题文本id
     * @param hintId    提示文本id
     * @param confirm   确认栏文本id
     * @param cancel    取消栏文本id
     * @param callback  回调
     */
    fun showTwoButtonDialog(context: Context, titleId : Int, hintId : Int, gravity : Int, confirm : Int, cancel : Int, callback : (Int) -> Unit) {
        // Each id is resolved with getString, which throws Resources.NotFoundException for an
        // unknown id.
        showOkCancelDialog(context, context.getString(titleId), context.getString(hintId),
            gravity, context.getString(confirm), context.getString(cancel), callback)
    }

    /**
     * 一个按钮的弹窗
     * @param titleId   标题文本id
     * @param hintId    提示文本id
     * @param confirm   确定文本id
     * @param callback  回调
     */
    fun showTitledDialog(context: Context, titleId : Int, hintId : Int, gravity: Int, confirm : Int, callback : (Int) -> Unit) {
        // Always cancelable by the back key and by an outside touch.
        showConfirmDialogCancelable(context, context.getString(titleId),
            context.getString(hintId), gravity, context.getString(confirm), true, callback)
    }

    /**
     * 一个按钮的弹窗
     * @param titleId   标题文本id
     * @param hintId    提示文本id
     * @param confirm   确定文本id
     * @param callback  回调
     */
    fun showTitledDialogCancelable(context: Context, titleId : Int, hintId : Int, gravity: Int, confirm : Int, Cancelable : Boolean, callback : (Int) -> Unit) {
        showConfirmDialogCancelable(context, context.getString(titleId),
            context.getString(hintId), gravity, context.getString(confirm), Cancelable, callback)
    }


    fun showAgreeDialog(context: Context, news: News?, second: Int, callback: (Int) -> Unit){
        // With null news nothing is shown, and any dialog already open stays open because the
        // return comes before dismissAll.
        if(news == null) return
        dismissAll()
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        var handler = Handler()
        agreeBinding = ViewHolder(context, null, R.layout.dialog_agree, false).binding as TipDialogBinding
        agreeBinding?.setHtmlContent(news.title)
        // The news content gets a style rule appended that scales images to the full view width.
        agreeBinding?.tipView?.loadDataWithBaseURL( "", news.content + "<style>img{width:100%;}</stye>", "text/html", "utf-8", null)
        agreeBinding?.setConfirmText(context.getString(R.string.agree2, second.toString()))
        agreeBinding?.setCancelText(context.getString(R.string.cancel))
        // The stored index is the countdown state that the runnable below reads and decrements.
        agreeBinding?.setIndex(second)

        // Cancel also removes every pending countdown message on this handler before the dialog is
        // dismissed.
        val click = View.OnClickListener{
            when(it.id){
                R.id.btn_yes -> callback.invoke(-1)
                R.id.btn_cancel -> {
                    callback.invoke(-2)
                    handler.removeCallbacksAndMessages(null)
                }

            }
            agreeDialog?.dismiss()
        }

        agreeBinding?.cancelButton?.setOnClickListener(click)
        agreeBinding?.confirmButton?.setOnClickListener(click)

        agreeDialog = Dialog(context, R.style.DialogStyle)
        // Neither the back key nor an outside touch closes this dialog, so only the buttons can.
        agreeDialog?.setCancelable(false)
        agreeDialog?.setCanceledOnTouchOutside(false)
        // The width is the screen width less dp2px(80), which is wider than the ok/cancel dialog's
        // margin of 100.
        agreeDialog?.setContentView(agreeBinding?.root,
            ViewGroup.LayoutParams(ScreenAdapter.getInstance().screenWidth - ScreenAdapter.getInstance().dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT))

        // 每秒倒计时一次，结束后显示同意文本
        handler.postDelayed(object:Runnable{
            // Each run decrements the index and reposts itself after 1000 ms while the index stays
            // above 0. For example, with second = 3 the text shows 2 after 1 s and 1 after 2 s,
            // then switches to the agree text at 3 s and stops. If the binding has been cleared,
            // the index reads as 0 and becomes -1, so the chain stops without reposting.
            override fun run() {
                // Removes any other pending copy of this runnable so only one countdown chain
                // advances.
                handler.removeCallbacks(this)
                var index = agreeBinding?.getIndex() ?: 0
                index--;
                agreeBinding?.setIndex(index)
                if(index > 0){
                    agreeBinding?.setConfirmText(context.getString(R.string.agree2, index.toString()))
                    handler.postDelayed(this, 1000)
                } else{
                    agreeBinding?.setConfirmText(context.getString(R.string.agree))
                }
            }

        }, 1000)

        agreeDialog?.show()
    }

    /**
     * 带取消和确定按钮的提示框
     * @param context   上下文环境对象
     * @param title     标题文本
     * @param hint      提示文本
     * @param gravity   文本对齐方式
     * @param confirm   确定文本
     * @param cancel    取消文本
     * @param callback  回调(positive -> -1, negative -> -2)
     */
    fun showOkCancelDialog(context: Context, title : String?, hint : String?, gravity : Int, confirm : String, cancel : String,
                                        callback : (Int) -> Unit) {
        // Discards the previous dialog and binding and inflates a new one for every call.
        initOkCancelDialog(context)
        okCancelBinding?.setContentHtml(title)
        okCancelBinding?.setHintHtml(hint)
        okCancelBinding?.setGravity(gravity)
        okCancelBinding?.setButtonText(confirm)
        okCancelBinding?.setLeftText(cancel)
        okCancelBinding?.setPanelShown(true)
        // The left side stays visible, which makes this the two-button form.
        okCancelBinding?.setLeftHidden(false)
        this.callback = callback
        okCancelDialog?.show()
    }

    /**
     * 带确定按钮的提示框，可以取消
     * @param context   上下文环境对象
     * @param title     标题文本
     * @param hint      提示文本
     * @param gravity   文本对齐方式
     * @param confirm   确定按钮文本
     * @param callback  回调(positive -> -1, negative -> -2)
     */
    fun showConfirmDialog(context: Context, title : String, hint :String?, gravity: Int, confirm : String,
                                callback : (Int) -> Unit) {
        showConfirmDialogCancelable(context, title, hint, gravity, confirm, true, callback)
    }

    /**
     * 带确定按钮的提示框
     * @param context   上下文环境对象
     * @param title     标题文本
     * @param hint      提示文本
     * @param gravity   文本对齐方式
     * @param confirm   确定按钮文本
     * @param Cancelable 是否可以取消
     * @param callback  回调(positive -> -1, negative -> -2)
     */
    fun showConfirmDialogCancelable(context: Context, title : String, hint : String?, gravity: Int, confirm : String,
                                    Cancelable : Boolean, callback : (Int) -> Unit) {
        initOkCancelDialog(context)
        // Cancelable governs both the back key and touches outside the dialog.
        okCancelDialog?.setCancelable(Cancelable)
        okCancelDialog?.setCanceledOnTouchOutside(Cancelable);
        okCancelBinding?.setContentHtml(title)
        okCancelBinding?.setHintHtml(hint)
        okCancelBinding?.setGravity(gravity)
        okCancelBinding?.setButtonText(confirm)
        okCancelBinding?.setPanelShown(true)
        // Hiding the left side leaves only the confirm button.
        okCancelBinding?.setLeftHidden(true)
        this.callback = callback
        okCancelDialog?.show()
    }

    companion object {

        /**
         * SingletonHolder's instance is created on first access, with initialisation guarded by
         * JVM class loading.
         */
        fun getInstance(): DialogHelper {
            return SingletonHolder.instance
        }
    }

    object SingletonHolder {
        val instance: DialogHelper = DialogHelper()
    }
}
