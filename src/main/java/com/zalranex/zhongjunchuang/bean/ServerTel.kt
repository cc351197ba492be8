package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * 服务电话
 * @property id Int
 * @property serverDepart String
 * @property serverTel String
 * @property serverDuration String
 * @property serverDistrict String
 * @property serverContury String
 * @property enable Int
 * @property sort Int
 */
data class ServerTel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("server_depart")
    var serverDepart: String? = null,
    @SerializedName("server_tel")
    var serverTel: String? = null,
    @SerializedName("server_duration")
    var serverDuration: String? = null,
    @SerializedName("server_district")
    var serverDistrict: String? = null,
    @SerializedName("server_contury")
    var serverContury: String? = null,
    @SerializedName("enable")
    var enable: Int = 0,
    @SerializedName("sort")
    var sort: Int = 0
)
