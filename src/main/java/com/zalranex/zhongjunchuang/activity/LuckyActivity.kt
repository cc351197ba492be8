/*
 * Runs a prize wheel. Tapping start posts a draw request, and the JsBridge callbacks, matched by
 * the "luck_gift" tag, receive either the won gift or an error message. On success the user's
 * points are updated and saved, then a six-second rotation lands the wheel on the won sector and a
 * result dialog follows. The requesting flag is set on tap and cleared only by a failure reply or
 * the end of the spin, so taps during a request or spin are ignored. The activity is bound to the
 * shared response handler only between resume and pause.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Dialog
import android.graphics.drawable.Animatable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LuckGift
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.CouponBannerBinding
import com.zalranex.zhongjunchuang.databinding.ImageDialogBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LoginManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter

class LuckyActivity : BaseZjcActivity(), JsBridge {

    /**
     * Success path: result[0] must be an array whose first element is the LuckGift. Its points
     * replace the login user's, and the binding and stored login are refreshed before the spin
     * starts. requesting stays true here, so the button stays blocked until the animation ends.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        val things = result[0] as Array<*>
        when (tag) {
            "luck_gift" -> {
                gift = things[0] as LuckGift
                loginUser?.payPoints = gift!!.payPoints
                giftPosition = gift!!.giftPosition
                luckBind.setLoginUser(loginUser)
                LoginManager.getInstance().updateLogin(this, loginUser)
                startSpin()
            }
        }
    }

    /**
     * Failure path for the draw: clearing requesting lets the start button work again, then the
     * server message is shown.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "luck_gift" -> {
                requesting = false
                showToast(message)
            }
        }
    }

    private lateinit var luckBind: CouponBannerBinding
    private var requesting = false
    private var spinAnimation: Animation? = null
    private var gift: LuckGift? = null
    /**
     * 1-based sector of the won gift, copied from the response. The value 6 is also what sends
     * showResult to the animated dialog instead of the named-gift dialog.
     */
    private var giftPosition = 6
    private var sectorCount = 6
    /**
     * Maps giftPosition minus 1 to the number of 60-degree sectors to turn, in reverse order
     * because the wheel turns clockwise: position 1 turns 0 sectors, 2 turns 5 and 6 turns 1.
     * giftPosition must stay within 1..6 to index this array.
     */
    private var positionMap = arrayOf(0, 5, 4, 3, 2, 1)

    override fun initViews() {
        setTitle(R.string.luck)
        setLayout(R.layout.act_luck)
        luckBind = childBinding as CouponBannerBinding
        luckBind.setLoginUser(loginUser)
        // 转盘初始偏转 -30 度
        spinAnimation = RotateAnimation(0f, -30f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        // fillAfter keeps the -30 degree offset after this zero-length animation, and startSpin
        // starts from -30 so the wheel does not jump.
        spinAnimation?.fillAfter = true
        luckBind.luckImage.startAnimation(spinAnimation)
    }

    override fun afterResume() {
        ShareResponseHandler.getInstance().bind(this)
    }

    override fun beforePause() {
        ShareResponseHandler.getInstance().unbind(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
        // 开始
            R.id.bn_start -> {
                // 避免重复请求和请求跨顺序
                if (!requesting) {
                    requesting = true
                    requestLuckGift()
                }
            }
        // 中奖名单
            R.id.my_list -> {
                ActivityNavigator.openLuckyList(this)
            }
        // 转盘规则
            R.id.btn_rule -> {
                ActivityNavigator.openCareInfo(this, "1271", 0, false)
            }
        }
    }

    // 中奖消息提示
    private fun showResult() {
        // Any position other than 6 gets a confirm dialog naming gift?.giftName with an empty
        // confirm action. Position 6 gets a random animated image instead.
        if (giftPosition != 6) {
            val confirm = DialogHelper.getInstance()
            confirm.showConfirmDialog(this, getString(R.string.luck_tip),
                    getString(R.string.luck_gift, gift?.giftName),
                    Gravity.CENTER, getString(R.string.confirm), {})
            return
        } else {
            showLuckDialog()
        }
    }

    private fun showLuckDialog() {
        val array = arrayOf(
                "https://img.mall.example/aosuite/static/image/gif/gif1.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif2.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif3.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif4.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif5.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif6.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif7.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif8.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif9.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif10.gif",
                "https://img.mall.example/aosuite/static/image/gif/gif11.gif")
        // Math.random() is in [0, 1), so this gives 0 to 10, a valid index into the 11 URLs.
        var i = (Math.random() * 11).toInt()
        val holder = ViewHolder(this, null, R.layout.luck_gift, false)
        var dialog: Dialog
        dialog = Dialog(this, R.style.DialogStyle)
        with(holder.binding as ImageDialogBinding) {
            val controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(LoopControllerListener())
                .setUri(array[i])
                .build()
            this.imageView.controller = controller
            closeButton.setOnClickListener { dialog.dismiss() }
            val width = ScreenAdapter.getInstance().scaleSize(510)
            val height = ScreenAdapter.getInstance().scaleSize(625)
            dialog.setContentView(root, ViewGroup.LayoutParams(width, height))
            dialog.show()
        }
    }

    // 加载提示图片循环动画
    class LoopControllerListener : ControllerListener<ImageInfo> {
        override fun onSubmit(id: String?, callerContext: Any?) {
            //onSubmit：当fresco开始请求远程图片的时候，id为该次请求的标志，callerContext为调用者传进去的对象。
        }

        /**
         * Wraps the decoded animation's backend so that getLoopCount returns 1 and the GIF plays
         * once. Results that are not AnimatedDrawable2 are left unchanged.
         */
        override fun onFinalImageSet(id: String?, nullableImageInfo: ImageInfo?, animatable: Animatable?) {
            //onFinalImageSet：当图片加载完毕的时候且最终的图片被设置上去之后，将会接到通知。
            if (animatable is AnimatedDrawable2) animatable.animationBackend =
                    object : AnimationBackendDelegate<AnimationBackend>(animatable.animationBackend) { override fun getLoopCount() = 1 }
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            //onFailure：当图片获取失败的时候，将会接到通知
        }

        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
        }

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
        }

        override fun onRelease(id: String?) {
            //onRelease：当该次请求释放的时候被调用，可以被用来移动引用，回收资源。
        }
    }

    private fun startSpin() {
        // 顺时针
        val from = -30 + 360 / sectorCount * positionMap[giftPosition - 1] + 2160
        val empty = object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            // Releasing requesting here rather than in send stops a second draw from starting
            // mid-spin. It also holds the result dialog back until the wheel stops.
            override fun onAnimationEnd(animation: Animation?) {
                requesting = false
                showResult()
            }
        }
        val interpolator = AccelerateDecelerateInterpolator() //先加速在减速
        // Each spin restarts from the -30 resting angle set in initViews, not from the last
        // landing angle. fillAfter then holds the final angle on screen.
        spinAnimation = RotateAnimation(-30f, from.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f)
        spinAnimation?.duration = 6000L
        spinAnimation?.repeatCount = 0
        spinAnimation?.fillAfter = true
        spinAnimation?.interpolator = interpolator
        spinAnimation?.setAnimationListener(empty)
        luckBind.luckImage.startAnimation(spinAnimation)
    }

    private fun requestLuckGift() {
        // Posts the user id and token under "luck_gift", the same tag that send and reply switch
        // on. ShareResponseHandler is passed as the callback.
        HttpClient.getInstance().post("luck_gift", "https://www.mall.example/aosuite/api/activity/v1/appWinSharePrize.jhtml",
            HttpParams("user_id", loginUser?.userId).apply { put("token", loginUser?.token) }, ShareResponseHandler.getInstance())
    }
}
