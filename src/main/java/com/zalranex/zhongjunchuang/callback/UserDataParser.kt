/*
 * Routes user-account responses by request tag. Most tags go to BaseResponseHandler helpers chosen
 * by payload shape, while five tags whose data must be inspected go to private parsers here. Each
 * private parser treats code 1 as success, builds a JSONObject from data, reads its fields, and
 * reports through onSuccess, handleBoolean or handleLoginUser. Any other code goes straight to
 * handleFailure. One instance lives in a nested holder, and every companion accessor returns it.
 */
package com.zalranex.zhongjunchuang.callback

import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.bean.Share
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.crypto.WxBindConstants
import com.galsavel.core.util.JsonParser
import org.json.JSONException
import org.json.JSONObject

class UserDataParser private constructor() : BaseResponseHandler() {

    /**
     * The base handler runs first for every tag; tags with no branch below stop there.
     */
    @Throws(JSONException::class)
    override fun handleData(tag: String, code: Int, data: String, msg: String) {
        super.handleData(tag, code, data, msg)
        // The first matching branch wins, and WxBindConstants.tag is compared at run time, so if
        // it equals a string in an earlier branch, that earlier branch handles it instead.
        when (tag) {
            "getUrl", "checkShop", "pay_ment", "loginParam" -> handleEmpty(tag, code, data, msg)
            "queryBank" -> handleTyped(tag, code, data, msg, BankCardListTypeToken())
            "userDefaultAddress" -> handleClassed(tag, code, data, msg, UserAddress::class.java)
            "checkAccount" -> parseCheckAccount(tag, code, data, msg)
            "wxOpenIdLogin" -> parseWxOpenIdLogin(tag, code, data, msg)
            "text" -> handleEmpty(tag, code, data, msg)
            "money_detail" -> handlePagedData(tag, code, data, msg, MoneyDetailListTypeToken())
            "type_coupon", "my_coupon" -> handleTyped(tag, code, data, msg, CouponListTypeToken())
            // The value of WxBindConstants.tag is parsed exactly like "login", into a LoginUser.
            WxBindConstants.tag, "login" -> handleClassed(tag, code, data, msg, LoginUser::class.java)
            "saveAddress", "applyStore", "defaultAddress", "deleteAddress", "updatePayPsd", "addComplaints", "cancleCollectGoods", "changeKzToKy", "saveExchange", "updatePayPsd", "bankSave", "updataBank", "is_delete", "updateUserInfo", "realAuth", "updateUserPassWord", "register", "ledou", "sole" -> handleFlag(tag, code, msg)
            "check_user_pay_password", "userScanPay", "cancleCollectStore" -> handleFlag(tag, code, msg)
            "mobile_login" -> parseMobileLogin(tag, code, data, msg)
            "wxBindLogin" -> parseWxBindLogin(tag, code, data, msg)
            "getUserAddress" -> handlePagedData(tag, code, data, msg, UserAddressListTypeToken())
            "getUserLog" -> handlePagedData(tag, code, data, msg, UserLogListTypeToken())
            "myApprentice" -> parseMyApprentice(tag, code, data, msg)
            "myComplaints" -> handlePagedData(tag, code, data, msg, ComplaintListTypeToken())
            "getMyCollectGoods" -> handlePagedData(tag, code, data, msg, CollectProductListTypeToken())
            "getMyCollectStore" -> handlePagedData(tag, code, data, msg, CollectStoreListTypeToken())
            "getUserInfo" -> handleClassed(tag, code, data, msg, LoginUser::class.java)
            "getStoreDetail" -> handleClassed(tag, code, data, msg, Store::class.java)
        }
    }

    /**
     * On success, reports a bind flag: 1 together with the LoginUser parsed from "userinfo" when
     * bind equals 1, otherwise 0 with no user.
     */
    @Throws(JSONException::class)
    private fun parseWxBindLogin(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            // Throws the declared JSONException when data is not a JSON object.
            val dataObject = JSONObject(data)
            // optInt yields 0 when "bind" is missing or not numeric, which takes the unbound
            // branch.
            if (1 == dataObject.optInt("bind")) {
                val user = JsonParser.getInstance().fromJson(dataObject.optString("userinfo"), LoginUser::class.java)
                onSuccess(tag, msg, 1, user)
            } else {
                onSuccess(tag, msg, 0)
            }
        } else {
            // Any code other than 1 lands here before data is parsed, so failure payloads need not
            // be JSON.
            handleFailure(tag, msg)
        }
    }

    /**
     * On success, hands the "register" flag and the LoginUser parsed from "loginUser" to
     * handleLoginUser.
     */
    @Throws(JSONException::class)
    private fun parseMobileLogin(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            val dataObject = JSONObject(data)
            // optBoolean gives false when "register" is absent.
            val registered = dataObject.optBoolean("register")
            val user = JsonParser.getInstance().fromJson(dataObject.optString("loginUser"), LoginUser::class.java)
            handleLoginUser(tag, msg, registered, user)
        } else {
            handleFailure(tag, msg)
        }
    }

    /**
     * On success, a "type" key reports false through handleBoolean with no user. Without that key,
     * data itself is read as a LoginUser and passed on with true.
     */
    @Throws(JSONException::class)
    private fun parseWxOpenIdLogin(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            // Only the presence of the key matters; its value is never read.
            val hasType = JSONObject(data).has("type")
            if (hasType) {
                handleBoolean(tag, msg, false)
            } else {
                val user = JsonParser.getInstance().fromJson(data, LoginUser::class.java)
                handleLoginUser(tag, msg, true, user)
            }
        } else {
            handleFailure(tag, msg)
        }
    }

    /**
     * On success, reports the total, qualified and unQualified counts plus one page of Share items
     * and its hasNextPage flag from "pageVO".
     */
    @Throws(JSONException::class)
    private fun parseMyApprentice(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            val dataObject = JSONObject(data)
            // Each count defaults to 0 when its key is missing.
            val total = dataObject.optInt("total")
            val qualified = dataObject.optInt("qualified")
            val unQualified = dataObject.optInt("unQualified")
            val pageData = dataObject.optJSONObject("pageVO")
            // optString returns the array's JSON text, which Gson then reads back as
            // ArrayList<Share> through ShareListTypeToken.
            val shareList = JsonParser.getInstance().fromJson<ArrayList<Share>>(pageData.optString("list"), ShareListTypeToken().type)
            // Defaults to false when "hasNextPage" is absent.
            val hasNext = pageData.optBoolean("hasNextPage")
            onSuccess(tag, msg, shareList, hasNext, total, qualified, unQualified)
        } else {
            handleFailure(tag, msg)
        }

    }

    /**
     * On success, reports the boolean "exit" field through handleBoolean; a missing field reports
     * false.
     */
    @Throws(JSONException::class)
    private fun parseCheckAccount(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            val dataObject = JSONObject(data)
            handleBoolean(tag, msg, dataObject.optBoolean("exit"))
        } else {
            handleFailure(tag, msg)
        }
    }

    /**
     * Holder idiom: the single parser is built when this class is first initialized, on the first
     * getInstance call.
     */
    private class InstanceHolder private constructor() {

        companion object {
            private val instance = UserDataParser()

            fun getInstance() = instance
        }
    }

    companion object {
        /**
         * Every other accessor below delegates here, so all return the same instance.
         */
        fun getInstance() = InstanceHolder.getInstance()

        val instance: UserDataParser
            /**
             * JvmName avoids a JVM signature clash between this property's getter and the
             * getInstance() function.
             */
            @JvmName("holderInstance") get() = getInstance()
        fun instance() = getInstance()
        /**
         * Kotlin allows a property and a function to share the name dispatcher; both return the
         * singleton.
         */
        val dispatcher get() = getInstance()
        fun dispatcher() = getInstance()
    }
}
