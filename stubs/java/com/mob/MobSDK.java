// Stand-in for the Mob SDK entry point (ShareSDK's base). There is no service to reach, so init does
// nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
