package com.zalranex.zhongjunchuang

import android.support.v4.content.FileProvider
import com.galsavel.core.util.ActivityManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.event.EventDispatcher
import com.zalranex.zhongjunchuang.util.CartChangeBroadcaster
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PushMessageQueue
import org.robolectric.Robolectric

/**
 * Robolectric starts this in place of ZjcApplication for each test and does here what a phone does
 * before the app starts: a fresh process (Robolectric keeps one for all tests, so the screens that
 * earlier tests left registered with the app's singletons, and the file roots of their folders, are
 * dropped, and so is the picture loader that kept their folders), a native library folder,
 * which Fresco needs, and the manifest's content providers (Picasso's), which Robolectric leaves out.
 */
class TestZjcApplication : ZjcApplication() {
    override fun onCreate() {
        listOf(MainDataParser.getInstance(), MallResponseHandler.getInstance(), UserDataParser.getInstance(),
                ShareResponseHandler.getInstance(), LoginManager.getInstance(), PushMessageQueue.instance,
                CollectManager.instance, EventDispatcher.getInstance(), CartChangeBroadcaster.getInstance(),
                ActivityManager.instance).forEach(::dropListeners)
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        applicationInfo.nativeLibraryDir = cacheDir.absolutePath
        Robolectric.setupContentProvider(PicassoProvider::class.java, "$packageName.com.squareup.picasso")
        super.onCreate()
    }

    private fun dropListeners(singleton: Any) {
        var type: Class<*>? = singleton.javaClass
        while (type != null) {
            for (field in type.declaredFields) {
                field.isAccessible = true
                (field.get(singleton) as? MutableCollection<*>)?.clear()
            }
            type = type.superclass
        }
    }
}
