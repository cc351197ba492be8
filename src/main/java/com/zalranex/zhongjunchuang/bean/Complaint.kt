/*
 * Gson-mapped record of a complaint from one user id to another, with phone, text, image, handling
 * admin, note and handle time; it extends BaseObservable so it can serve as an Android data
 * binding source.
 */
package com.zalranex.zhongjunchuang.bean

import android.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

class Complaint : BaseObservable() {
    @SerializedName("add_time")
    var addTime: String? = null
    @SerializedName("admin_id")
    var adminId: String? = null
    @SerializedName("admin_name")
    var adminName: String? = null
    @SerializedName("from_user_id")
    var fromUserId: String? = null
    @SerializedName("handle_time")
    var handleTime: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("img")
    var img: String? = null
    @SerializedName("info")
    var info: String? = null
    @SerializedName("note")
    var note: String? = null
    @SerializedName("phone")
    var phone: String? = null
    /**
     * Non-null Int with a default of 0, so a missing status key leaves 0 rather than null.
     */
    @SerializedName("status")
    var status: Int=0
    @SerializedName("to_user_id")
    var toUserId: String? = null
}
