/*
 * Keeps a pay code fresh. After start, requestPayment posts the user token to the pay_ment
 * endpoint, and the response comes back through send or reply from UserDataParser. Each successful
 * code goes to the listeners and restarts a timer that requests a new code about COUNTDOWN_SECONDS
 * seconds later. The paid flag, set by a userScanPay message, stops further codes and errors from
 * reaching listeners and ends the loop. start must run before addListener or removeListener, and
 * setLoginUser must run before requestPayment.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.os.Handler
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class PaymentManager : JsBridge {
    private lateinit var listenerList: ArrayList<PaymentListener>
    private var handler: Handler? = null
    private var timerTask: Runnable? = null
    private var context: Context? = null
    private lateinit var loginUser: LoginUser
    private var countdown: Int = 0
    private var paid: Boolean = false

    init {
        countdown = COUNTDOWN_SECONDS
    }

    fun start(): PaymentManager {
        UserDataParser.getInstance().addListener(this)
        // A new list on each start drops any listeners registered before.
        listenerList = ArrayList()
        if (handler == null)
            // Handler() binds to the looper of the thread that calls start.
            handler = Handler()
        if (timerTask == null)
            // Counts down once per second, then polls the payment status again.
            timerTask = object : Runnable {
                override fun run() {
                    if (countdown == 0) {
                        countdown = COUNTDOWN_SECONDS
                        requestPayment()
                    } else {
                        handler?.postDelayed(this, 1000)
                        countdown--
                    }
                }
            }
        paid = false
        countdown = COUNTDOWN_SECONDS
        return this
    }

    fun setContext(context: Context): PaymentManager {
        this.context = context
        return this
    }

    fun setLoginUser(loginUser: LoginUser?): PaymentManager {
        // A null login user throws here.
        this.loginUser = loginUser!!
        return this
    }

    fun addListener(listener: PaymentListener): PaymentManager {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
        return this
    }

    interface PaymentListener {

        fun onSuccess(result: String)

        fun onError(message: String)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Expects the first vararg to be an array whose first item is the code string.
        val data = result[0] as Array<Any>
        when (tag) {
            "pay_ment" -> if (!paid) {
                notifySuccess(data[0] as String)
                // Removing pending runs first keeps a single countdown chain. Posting runs it at
                // once, so with countdown at 300 the next request fires after about 300 one-second
                // ticks.
                handler?.removeCallbacks(timerTask)
                handler?.post(timerTask)
            }
            // The pay code has been spent: no more codes or errors reach the listeners.
            "userScanPay" -> paid = true
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "pay_ment" -> if (!paid) {
                notifyError(message)
            }
        }
    }

    private fun notifySuccess(result: String) {
        for (listener in listenerList) {
            listener.onSuccess(result)
        }
    }

    private fun notifyError(message: String) {
        for (listener in listenerList) {
            listener.onError(message)
        }
    }

    fun requestPayment() {
        // Fires only right after start or a timer reset; once the first tick runs, the countdown
        // is below COUNTDOWN_SECONDS and extra calls do nothing.
        if (countdown == COUNTDOWN_SECONDS) {
            val params = HttpParams()
            params.put("token", loginUser.token)
            HttpClient.getInstance().post("pay_ment",
                    "https://www.mall.example/aosuite/api/app/v1/pay_ment.jhtml",
                    params, UserDataParser.getInstance())
        }
    }

    fun removeListener(listener: PaymentListener) {
        if (listenerList.contains(listener))
            listenerList.remove(listener)
    }

    companion object {
        val COUNTDOWN_SECONDS = 300
        val instance: PaymentManager
            get() = InstanceHolder.instance
    }

    private object InstanceHolder {

        var instance = PaymentManager()
    }
}
