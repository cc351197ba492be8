/*
 * Describes one prize-draw record parsed by Gson: the won prize's id and name, the draw time, a
 * gifted prize's id and name, and a points count. Absent keys keep null or 0.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class LuckGift(
    @SerializedName("share_prize_id")
    var giftPosition: Int = 0,
    /**
     * 获奖礼品名称
     */
    @SerializedName("share_prize_name")
    var giftName: String? = null,
    /**
     * 抽奖时间
     */
    @SerializedName("win_time")
    var winTime: String? = null,

    /**
     * 赠送礼品id
     */
    @SerializedName("prize_id")
    var prizeId: String? = null,

    /**
     * 礼品名
     */
    @SerializedName("prize_name")
    var prizeName: String? = null,

    //朋友圈积分奖励次数
    @SerializedName("pay_points")
    var payPoints: Long = 0
)
