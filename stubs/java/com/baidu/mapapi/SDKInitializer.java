// Stand-in for the Baidu map SDK initializer. The app only calls initialize(); there is no map
// engine to start, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
