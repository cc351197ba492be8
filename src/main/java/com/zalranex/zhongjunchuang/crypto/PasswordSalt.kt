package com.zalranex.zhongjunchuang.crypto

import com.galsavel.core.base.BaseApplication

/**
 * Password salts: a password goes out as md5(salt() + password), and a signed action as
 * md5(random + mobile + that hash + signKey()). The backend computes the same values.
 */
object PasswordSalt {

    fun salt() = "salt"

    fun signKey() = "signkey"

    /**
     * The app's working directories, all under its own external files dir. Each path ends with
     * "/" because callers append file names directly.
     */
    object SignKeys {

        fun getRootDir() = BaseApplication.instance.getExternalFilesDir(null)!!.absolutePath + "/"

        fun getCacheDir() = getRootDir() + "cache/"

        fun getDownloadDir() = getRootDir() + "download/"

        fun getImageDir() = getRootDir() + "image/"

        fun getCrashDir() = getCacheDir()

        fun getUpdateDir() = getDownloadDir()

        /**
         * The app's download picture, copied out of the assets to be shared.
         */
        val key get() = getImageDir() + "ic_app_down.png"
    }
}
