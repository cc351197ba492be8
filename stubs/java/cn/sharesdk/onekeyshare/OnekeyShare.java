// Stand-in for OnekeyShare (share sheet, no UI): show() picks WeChat (a fresh platform, without the
// sign-in listener) and hands it with new ShareParams to the customize callback, which fills them,
// then shares them.
// The share is recorded by the stand-in Platform (Platform.getLastShare()).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private ShareContentCustomizeCallback callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        Platform platform = new Wechat();
        Platform.ShareParams params = new Platform.ShareParams();
        if (callback != null) callback.onShare(platform, params);
        platform.share(params);
    }
}
