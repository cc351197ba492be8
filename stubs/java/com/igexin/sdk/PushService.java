// Stand-in for the Getui push service, the base class of the app's own push service. It does
// nothing: the stand-in PushManager does the work in-process.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
