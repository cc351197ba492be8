// Stand-in for TalkingData analytics (TCAgent). Nothing is sent anywhere: each call only writes a
// debug log line under the tag "TCAgent".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context, String appId, String channelId) {
        Log.d(TAG, "init " + appId + " " + channelId);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.d(TAG, "reportUncaughtExceptions " + report);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "pageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "pageEnd " + pageName);
    }

    public static void onError(Context context, Throwable throwable) {
        Log.d(TAG, "error " + throwable);
    }
}
