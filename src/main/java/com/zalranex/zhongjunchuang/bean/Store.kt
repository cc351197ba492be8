/*
 * Holds one store record read from JSON by Gson, each property tied to a JSON key by its
 * SerializedName. The class extends BaseObservable so data-bound layouts can watch it, but only
 * businessLicenceNumberElc, foodHygieneImg and storeLogo are Bindable with setters that call
 * notifyPropertyChanged. The other properties change without telling bound views. Gson writes
 * fields directly rather than through setters, so parsing a store fires no change notifications.
 */
package com.zalranex.zhongjunchuang.bean

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.zalranex.zhongjunchuang.BR

/**
 * Stores Entity
 * */
class Store : BaseObservable() {

    @SerializedName("store_id")
    var storeId: String? = null

    //是否收藏该店铺
    @SerializedName("hasCollect")
    var hasCollect: Boolean = false

    //店铺分类
    @SerializedName("cat_id")
    var catId: String? = null

    @SerializedName("cat_name")
    var catName: String? = null

    //店铺名称
    @SerializedName("store_name")
    var storeName: String? = null

    //店铺所在地区
    @SerializedName("province_id")
    var provinceId: String? = null
    //店铺所在地区
    @SerializedName("province_name")
    var provinceName: String? = null
    //市
    @SerializedName("city_id")
    var cityId: String? = null
    @SerializedName("city_name")
    var cityName: String? = null

    //区
    @SerializedName("area_id")
    var areaId: String? = null

    @SerializedName("area_name")
    var areaName: String? = null

    //镇
    @SerializedName("twon_id")
    var twonId: String? = null

    @SerializedName("address_detail")
    var addressDetail: String? = null // 详细地址

    //营业执照
    @get:Bindable
    @SerializedName("business_licence_number_elc")
    var businessLicenceNumberElc: String? = null
        set(businesslicencenumberelc) {
            // The backing field is set before the notify call, so an observer that reads the
            // getter on notification sees the new value.
            field = businesslicencenumberelc
            // BR.businessLicenceNumberElc exists only because the getter is annotated Bindable;
            // removing that annotation breaks this reference.
            notifyPropertyChanged(BR.businessLicenceNumberElc)
        }

    //食品卫生
    @get:Bindable
    @SerializedName("food_hygiene_img")
    var foodHygieneImg: String? = null
        set(foodimg) {
            field = foodimg
            // Notifies on every assignment, even when the new value equals the old one.
            notifyPropertyChanged(BR.foodHygieneImg)
        }

    //特殊资质
    @SerializedName("special_premit_img")
    var specialPremitImg: String? = null

    //店铺LOGO
    @SerializedName("store_logo")
    @get:Bindable
    var storeLogo: String? = null
        set(storeLogo) {
            field = storeLogo
            // BR.storeLogo comes from the Bindable getter annotation above, as for the other two
            // observable fields.
            notifyPropertyChanged(BR.storeLogo)
        }

    //店铺详情
    //เบอที่ติดต่อ
    @SerializedName("office_phone")
    var officePhone: String? = null
    //ชื่อผู้ติดต่อ
    @SerializedName("contacts_name")
    var contactsName: String? = null
    //ที่อยู่
    @SerializedName("area_info")
    var areaInfo: String? = null

    //เบอโทรศัพท์
    @SerializedName("contacts_phone")
    var contactsPhone: String? = null

    /**
     * The class has a no-arg constructor, so a missing "lat" key leaves 0.0, which cannot be told
     * apart from a real zero coordinate.
     */
    @SerializedName("lat")
    var lat: Double = 0.toDouble()

    @SerializedName("lng")
    var lng: Double = 0.toDouble()
}
