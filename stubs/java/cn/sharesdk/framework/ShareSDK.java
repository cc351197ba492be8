// Stand-in for ShareSDK's platform registry: hands out one stand-in Platform per name (only WeChat
// is known; other names give null).
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static Platform wechat;

    public static synchronized Platform getPlatform(String name) {
        if (!Wechat.NAME.equals(name)) return null;
        if (wechat == null) wechat = new Wechat();
        return wechat;
    }
}
