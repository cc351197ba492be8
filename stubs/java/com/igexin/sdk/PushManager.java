// Stand-in for the Getui PushManager (push service, in-process, no server). initialize() records the
// push service class; registerPushIntentService() creates the app's intent service itself (services
// are not started by a system here), gives it the application context and, once per service and
// application, posts onReceiveClientId on the main looper with the client id from the Java system
// property stub.getui.clientid (default "stub-getui-client-id").
// Stand-in's own delivery hook: PushManager.getInstance().deliver(context, payload) posts
// onReceiveMessageData(context, GTTransmitMessage(payload)) on the main looper to the registered
// intent service (nothing happens when none is registered yet).
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushService;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        pushService = serviceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        final Context app = context.getApplicationContext();
        if (intentService != null && intentService.getClass() == serviceClass && intentService.getBaseContext() == app) return;
        try {
            intentService = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        final GTIntentService service = intentService;
        service.attach(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveClientId(app, System.getProperty("stub.getui.clientid", "stub-getui-client-id"));
            }
        });
    }

    public void deliver(final Context context, final byte[] payload) {
        final GTIntentService service = intentService;
        if (service == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveMessageData(context, new GTTransmitMessage(payload));
            }
        });
    }
}
