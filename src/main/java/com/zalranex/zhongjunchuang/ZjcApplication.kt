/*
 * Sets up process-wide services when the app starts. onCreate runs a fixed sequence: it reads
 * manifest meta-data into TokenCodec and Analytics, configures the shared HttpClient with client
 * certificates and a host check, registers broadcast receivers, and initializes the map SDK,
 * Fresco and the push message queue. The directories from PasswordSalt.SignKeys are created before
 * they are handed to the crash handler, the updater and the photo picker. getMetaData reads every
 * manifest value used here, and registerLocalReceiver chooses the registration call by API level.
 */
package com.zalranex.zhongjunchuang

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.content.pm.PackageManager
import com.baidu.mapapi.SDKInitializer
import com.facebook.drawee.backends.pipeline.Fresco
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.receiver.ActionReceiver
import com.zalranex.zhongjunchuang.util.Analytics
import com.zalranex.zhongjunchuang.util.AppUpdater
import com.zalranex.zhongjunchuang.util.CrashHandler
import com.zalranex.zhongjunchuang.util.PushMessageQueue
import com.zalranex.zhongjunchuang.util.TokenCodec
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.util.FileUtil
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.PhotoPopup
import com.galsavel.core.util.ScreenAdapter
import okhttp3.internal.tls.OkHostnameVerifier
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

open class ZjcApplication : BaseApplication() {

    private var _instance: ZjcApplication? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T> getMetaData(tag: String, def: T): T {
        return try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    .metaData.get(tag) as T
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            def
        }
    }

    private fun loadVersionInfo() {
        val appId = getMetaData("TD_APP_ID", "")
        val channelId = getMetaData("TD_CHANNEL_ID", "")
        Analytics.getInstance().initAnalytics(appId, channelId)
    }

    /* 初始化App目录 */
    private fun initAppDirectories() {
        // These directories are created before onCreate passes them to CrashHandler, AppUpdater
        // and PhotoPopup.
        FileUtil.makeDirs(PasswordSalt.SignKeys.getRootDir())
        FileUtil.makeDirs(PasswordSalt.SignKeys.getCrashDir())
        FileUtil.makeDirs(PasswordSalt.SignKeys.getUpdateDir())
        FileUtil.makeDirs(PasswordSalt.SignKeys.getImageDir())
    }

    /**
     * 初始化客户端证书
     */
    private fun initSslClient() {
        // Loads a PKCS#12 client certificate and a BKS store by asset name, installs
        // TrustedHostVerifier as the host check, and calls init2 last, after all the setters on
        // the same chained instance.
        HttpClient.getInstance()
                .setCertificates("client.p12", "KEYSTORE_PASSWORD", "clientV1.bks", "KEYSTORE_PASSWORD")
                .setHostnameVerifier(TrustedHostVerifier)
                .init2()
    }

    /**
     * 初始化加密密钥
     */
    private fun initSecretKeys() {
        // Both values come from manifest meta-data and fall back to def only through getMetaData's
        // NameNotFoundException path. onCreate calls this before the HTTP client and receivers are
        // set up.
        val prefix = getMetaData("SECRET_PREFIX", "")
        val suffix = getMetaData("SECRET_SUFFIX", "")
        TokenCodec.setPrefix(prefix)
        TokenCodec.setSuffix(suffix)
    }

    private fun registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // From Android 13 (API 33) the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts sent by other apps do not reach it. Older versions have no such flag and use
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    /**
     * 注册监听
     */
    private fun registerReceivers() {
        // Each action gets its own ActionReceiver instance with a single-action filter. They are
        // registered on the application context, and nothing in this class unregisters them, so
        // they stay for the life of the process.
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.user.login"))    //用户登录状态
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.buyCar.change"))    //购物车
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.user.login.third"))    //第三方登录状态
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.collect.change")) //收藏列表
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.shareHelp.join"))    //参与拼团
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.shareHelp.buy"))    //拼团购买
        registerLocalReceiver(ActionReceiver(), IntentFilter("com.zalranex.zhongjunchuang.pay"))    //支付
        registerLocalReceiver(ActionReceiver(), IntentFilter("android.intent.action.PLACE_ORDER"))  //下单
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate() {
        _instance = this

        super.onCreate()

        /*屏幕适配参数*/
        ScreenAdapter.getInstance().setDesignWidth(1080f).setDesignHeight(1920f).init(this)

        /*初始化加密密钥*/
        initSecretKeys()

        /*初始化客户端证书*/
        initSslClient()

        /*注册监听*/
        registerReceivers()

        /*地图初始化*/
        SDKInitializer.initialize(this)

        /*统计初始化*/
        loadVersionInfo()

        /* 初始化APP工作目录 */
        initAppDirectories()

        /*Crash处理*/
        CrashHandler.instance.install(applicationContext).setCrashLogDir(PasswordSalt.SignKeys.getCrashDir())

        /*升级配置*/
        AppUpdater.getInstance().setAppDirs(PasswordSalt.SignKeys.getUpdateDir())
                .setAuthority("com.zalranex.zhongjunchuang.fileProvider")

        /*图片*/
        PhotoPopup.getInstance().setDirectory(PasswordSalt.SignKeys.getImageDir())
                .setSuffix(".jpg")
                .setFileProvider("com.zalranex.zhongjunchuang.fileProvider")

        /*初始化图片加载器*/
        Fresco.initialize(this)

        /*初始化消息队列*/
        PushMessageQueue.getInstance().init()
    }

    /**
     * Accepts a connection only when the host name equals the one fixed host and OkHttp's default
     * verifier also accepts the session for it. Because the equality check runs first and
     * short-circuits, any other host name or a null one is rejected before the certificate is
     * examined.
     */
    private object TrustedHostVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean = "www.mall.example" == hostname &&
                OkHostnameVerifier.INSTANCE.verify(hostname, session)
    }


}
