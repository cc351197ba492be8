/*
 * Wraps the Baidu LocationClient to take single location fixes and hand each result to every
 * registered callback. startLocation creates the client on first use, with high accuracy, bd09ll
 * coordinates, address details and a 15 s timeout, then restarts it. onReceiveLocation counts only
 * GPS, network and offline fix types as success and reports every other result as a failure. The
 * client is stopped after each result. stopLocation discards the client so that the next start
 * rebuilds it. One shared instance is reached through getInstance.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

class LocationHelper : BDAbstractLocationListener() {

    private var options : LocationClientOption? = null
    private var client : LocationClient? = null

    private var listeners : ArrayList<LocationCallback>? = null

    private fun initClient(context: Context) {
        options = LocationClientOption()
        options?.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        options?.coorType = "bd09ll"
        // A scan span of 0 asks for a single fix per start instead of periodic updates.
        options?.scanSpan = 0
        options?.isNeedAltitude = true
        options?.setIsNeedAddress(true)
        options?.openGps = true
        options?.setIsNeedLocationDescribe(true)
        options?.setIgnoreKillProcess(true)
        options?.setIsNeedLocationPoiList(true)
        options?.SetIgnoreCacheException(true)
        options?.setEnableSimulateGps(true)
        // 15 * 1000 = 15000 ms.
        options?.setTimeOut(15 * 1000)

        client = LocationClient(context)
        client?.locOption = options
        // Registers this object so the client delivers results to onReceiveLocation.
        client?.registerLocationListener(this)
    }

    fun stopLocation() {
        if (client?.isStarted == true) {
            client?.stop()
        }
        // Nulling the client and options makes the next startLocation call initClient again.
        client = null
        options = null
    }

    fun startLocation(context: Context) {
        if (client == null) {
            initClient(context)
        }
        // A running client is stopped first, so each call begins a new request.
        if (client?.isStarted == true) {
            client?.stop()
        }
        client?.start()
    }

    fun addListener(callback: LocationCallback) {
        if (listeners == null) {
            listeners = ArrayList<LocationCallback>()
        }
        // A callback that is already present is not added again, so it is notified once per
        // result.
        if (listeners == null || !listeners!!.contains(callback)) {
            listeners?.add(callback)
        }
    }

    fun removeListener(callback: LocationCallback) {
        if (listeners != null && listeners != null && listeners!!.contains(callback)) {
            listeners!!.remove(callback)
        }
    }

    /**
     * 定位结果回调
     * @param location 获取到的定位信息
     */
    override fun onReceiveLocation(location: BDLocation?) {
        if (location != null && (location.locType == BDLocation.TypeGpsLocation ||
                location.locType == BDLocation.TypeNetWorkLocation ||
                        location.locType == BDLocation.TypeOffLineLocation)) {
            // toList iterates a copy, so callbacks may add or remove listeners during
            // notification.
            listeners?.toList()?.forEach {it.onLocationReceived(location)}
        } else {
            listeners?.toList()?.forEach {it.onLocationFailed("定位失败,请稍后再试")}
        }
        // Stops after every result, successful or not, which matches the single-shot setup.
        client?.stop()
    }

    interface LocationCallback {
        fun onLocationReceived(location: BDLocation)
        fun onLocationFailed(reason: String)
    }

    companion object {

        fun getInstance(): LocationHelper {
            return SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance = LocationHelper()
    }
}
