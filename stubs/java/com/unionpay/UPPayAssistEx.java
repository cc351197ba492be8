// Stand-in for the UnionPay payment plug-in (billing: it answers unpaid, never success).
// checkInstalled() says the plug-in is not installed. startPay() hands the calling activity's
// onActivityResult, posted on the main looper, an Intent whose "pay_result" comes from the Java
// system property stub.unionpay.result: "cancel" (default) or "fail" (any other value is "fail").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static void startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        if (activity == null) return;
        String answer = System.getProperty("stub.unionpay.result", "cancel");
        final Intent data = new Intent().putExtra("pay_result", "cancel".equals(answer) ? "cancel" : "fail");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
