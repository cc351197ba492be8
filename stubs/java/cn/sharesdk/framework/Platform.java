// Stand-in for a ShareSDK platform (sharing and sign-in service, no network, no WeChat app).
// showUser() answers the listener's onComplete on the main looper with the user fields the app reads,
// taken from Java system properties: stub.wechat.openid, stub.wechat.unionid, stub.wechat.nickname,
// stub.wechat.sex (a number), stub.wechat.province, stub.wechat.city, stub.wechat.country,
// stub.wechat.headimgurl (each with a default); stub.wechat.result = "cancel" or "error" answers
// onCancel / onError instead. share() records the params (stand-in hook: Platform.getLastShare())
// and reports onComplete to the listener, if any. The action numbers are this stand-in's own.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

public class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;
    private static ShareParams lastShare;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        final HashMap<String, Object> user = new HashMap<>();
        user.put("openid", System.getProperty("stub.wechat.openid", "stub-openid"));
        user.put("unionid", System.getProperty("stub.wechat.unionid", "stub-unionid"));
        user.put("nickname", System.getProperty("stub.wechat.nickname", "WeChat User"));
        user.put("sex", Integer.valueOf(System.getProperty("stub.wechat.sex", "1")));
        user.put("province", System.getProperty("stub.wechat.province", "Guangdong"));
        user.put("city", System.getProperty("stub.wechat.city", "Shenzhen"));
        user.put("country", System.getProperty("stub.wechat.country", "CN"));
        user.put("headimgurl", System.getProperty("stub.wechat.headimgurl", ""));
        final String result = System.getProperty("stub.wechat.result", "complete");
        report(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(result)) listener.onCancel(Platform.this, ACTION_USER_INFO);
                else if ("error".equals(result)) listener.onError(Platform.this, ACTION_USER_INFO, new Throwable("sign-in failed"));
                else listener.onComplete(Platform.this, ACTION_USER_INFO, user);
            }
        });
    }

    public void share(ShareParams params) {
        lastShare = params;
        report(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public static ShareParams getLastShare() {
        return lastShare;
    }

    private void report(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) answer.run();
            }
        });
    }

    public static class ShareParams {
        private String text, title, url, titleUrl, imageUrl, imagePath;
        private int shareType;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    }
}
