/*
 * Bundles order and receiver fields under v_-prefixed JSON keys, plus the value of the sign key,
 * which is held in vMd5info. Only vMid and vRcvname are var, so every other field is fixed once
 * constructed.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * Omitted arguments fall back to defaults: the amount is 0.01, order status and money type are 0,
 * merchant data is a fixed string, and the rest are null.
 */
class ShouxinParams(
    @SerializedName("v_mid")
    var vMid:String?=null,
    @SerializedName("v_oid")
    val vOid:String?=null,
    @SerializedName("v_rcvname")
    var vRcvname:String?=null,
    @SerializedName("v_rcvaddr")
    val vRcvaddr:String?=null,
    @SerializedName("v_ordmail")
    val vOrdmail:String?=null,
    @SerializedName("v_rcvtel")
    val vRcvtel:String?=null,
    @SerializedName("v_rcvpost")
    val vRcvpost:String?=null,
    @SerializedName("v_amount")
    val vAmount:String?="0.01",
    @SerializedName("v_ymd")
    val vYmd:String?=null,
    @SerializedName("v_orderstatus")
    val vOrderstatus:Int?=0,
    @SerializedName("v_ordername")
    val vOrdername:String?=null,
    @SerializedName("v_moneytype")
    val vMoneytype:Int?=0,
    @SerializedName("v_merdata")
    val vMerdata:String?="admin",
    @SerializedName("v_url")
    val vUrl:String?=null,
    @SerializedName("v_userref")
    val vUserref:String?=null,
    @SerializedName("v_idnumber")
    val vIdnumber:String?=null,
    @SerializedName("v_idtype")
    val vIdtype:String?=null,
    @SerializedName("sign")
    val vMd5info:String?=null
)
