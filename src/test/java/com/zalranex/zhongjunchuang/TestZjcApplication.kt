package com.zalranex.zhongjunchuang

import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/**
 * Robolectric starts this in place of ZjcApplication and does here what a phone does before the
 * app starts: it gives the app a native library folder, which Fresco needs, and installs the
 * manifest's content providers (Picasso's), which Robolectric leaves out.
 */
class TestZjcApplication : ZjcApplication() {
    override fun onCreate() {
        applicationInfo.nativeLibraryDir = cacheDir.absolutePath
        Robolectric.setupContentProvider(PicassoProvider::class.java, "$packageName.com.squareup.picasso")
        super.onCreate()
    }
}
