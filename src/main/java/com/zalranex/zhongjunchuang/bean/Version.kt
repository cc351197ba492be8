package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * @title 版本信息bean
 */
data class Version(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("app_type")
    var appType: Int = 0,
    @SerializedName("app_verson")
    var versionCode: Int = 0,
    @SerializedName("is_force")
    var forceUpdate: Int = 0,
    @SerializedName("verson_log")
    var updateLog: String? = null,
    @SerializedName("download_url")
    var downloadUrl: String? = null,
    @SerializedName("md5")
    var md5: String? = null,
    @SerializedName("app_verson_name")
    var versionName: String? = null,
    @SerializedName("add_time")
    var addTime: String? = null,
    @SerializedName("msg")
    var msg: String? = null
)
