// Stand-in for the Getui intent service base class: the callbacks the app's push intent service
// overrides. The stand-in PushManager creates the app's subclass itself and calls them.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public abstract void onReceiveServicePid(Context context, int pid);
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
    public abstract void onReceiveClientId(Context context, String clientId);
    public abstract void onReceiveOnlineState(Context context, boolean online);
    public abstract void onReceiveCommandResult(Context context, GTCmdMessage msg);
    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives a service the stand-in created itself (no system start) its context. */
    void attach(Context base) {
        attachBaseContext(base);
        onCreate();
    }
}
