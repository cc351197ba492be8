// Stand-in for ShareSDK's WeChat platform: the stand-in Platform, known to ShareSDK by NAME.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
}
