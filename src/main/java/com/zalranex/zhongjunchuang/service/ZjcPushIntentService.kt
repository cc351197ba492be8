/*
 * Receives push SDK callbacks and turns each transparent message into an in-app queue entry, a
 * system notification, or both. onReceiveMessageData decodes the payload and passes it to
 * showNotification, which parses it as JSON and branches on its integer type. Types 1 and 2 hand
 * the raw text to the shared PushMessageQueue, and only type 2 skips the notification.
 */
package com.zalranex.zhongjunchuang.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.activity.OperateRecordActivity
import com.zalranex.zhongjunchuang.util.PushMessageQueue
import com.galsavel.core.util.Logger

import org.json.JSONException
import org.json.JSONObject

/**
 * 继承 GTIntentService 接收来自个推的消息<br/>
 * onReceiveMessageData 处理透传消息<br/>
 * onReceiveClientId 接收 cid <br/>
 * onReceiveOnlineState cid 离线上线通知 <br/>
 * onReceiveCommandResult 各种事件处理回执
 */
class ZjcPushIntentService :GTIntentService(){

    override fun onReceiveServicePid(context: Context, pid: Int) {
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // A null payload is skipped, so nothing is logged or shown; Kotlin's String constructor
        // decodes the bytes as UTF-8.
        msg.payload?.also {
            val data = String(it)
            Logger.log("onReceiveMessageData",data)
            showNotification(context,data)
        }
    }

    override fun onReceiveClientId(context: Context, clientId: String) {
        Logger.log("clientId",clientId)
        PushMessageQueue.getInstance().dispatchClientId(clientId)
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        Logger.log("onReceiveOnlineState",if (online) "online" else "offline")
    }

    override fun onReceiveCommandResult(context: Context, gtCmdMessage: GTCmdMessage) {
    }

    private fun showNotification(context: Context, message:String){
        try {
            // Malformed text throws JSONException and falls to the catch, so nothing is posted;
            // missing keys do not throw, as optString gives an empty string and optInt gives 0, so
            // a message with no type takes the else branch.
            val result = JSONObject(message)
            val title = result.optString("title")
            val msg = result.optString("msg")
            val type = result.optInt("type")
            val subType = result.optString("typeValue")
            val intent = Intent()
            when(type){
                // Type 1 targets OperateRecordActivity with typeValue under the extra key type,
                // e.g. {"type":1,"typeValue":"3"} gives extra type="3".
                1 -> {
                    intent.setClass(context,OperateRecordActivity::class.java)
                    intent.putExtra("type",subType)
                    PushMessageQueue.getInstance().dispatchMessage(message)
                }
                2 -> {
                    // The early return means type 2 messages are only queued and never build a
                    // notification.
                    PushMessageQueue.getInstance().enqueueMessage(message)
                    return
                }
                else -> {}
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 1 is fixed, so with FLAG_UPDATE_CURRENT each new message replaces the
            // extras of the earlier pending intent.
            val pi = PendingIntent.getActivity(this,1,intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(this, "push")
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pi)
                    .setContentTitle(title)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26, and this id must match the one passed to the
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
            }
            // The fixed id 0 makes each new notification replace the one already shown instead of
            // stacking.
            notificationManager.notify(0,builder.build())
        } catch (e: JSONException) {
            e.printStackTrace();
        }
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
    }

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
    }

}
