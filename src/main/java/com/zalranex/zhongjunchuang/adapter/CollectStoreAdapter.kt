/*
 * Binds saved stores. When a current location is known, it computes each store's distance from it
 * and writes a formatted metre or kilometre label into the store before binding.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.CollectStore
import com.zalranex.zhongjunchuang.databinding.CollectStoreBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import java.text.DecimalFormat

class CollectStoreAdapter(recyclerView: RecyclerView, data: Collection<CollectStore>, layoutRes: Int) : HeaderFooterRecyclerAdapter<CollectStore>(recyclerView, data, layoutRes) {
    var onItemClick: ((CollectStore) -> kotlin.Unit)? = null
    var onItemLongClick: ((CollectStore, Int) -> kotlin.Unit)? = null
    var currentLocation: BDLocation? = null

    override fun bindData(holder: ViewHolder?, item: CollectStore, position: Int) {
        (holder?.binding as CollectStoreBinding).apply {
            // The poi label lets return@poi leave only this distance block, so a missing location
            // or coordinate skips the label but the row is still bound below.
            with(currentLocation) poi@ {
                this?.apply {
                    val zjcStorePO = item.zjcStorePO
                    if (TextUtils.isEmpty(zjcStorePO?.lat)) return@poi
                    if (TextUtils.isEmpty(zjcStorePO?.lng)) return@poi
                    val currentPoint = LatLng(latitude, longitude)
                    val storePoint = LatLng(zjcStorePO?.lat?.toDouble()!!, zjcStorePO?.lng?.toDouble()!!)
                    val distance = DistanceUtil.getDistance(currentPoint, storePoint)
                    // Distances above 1000 are divided by 1000 and shown with the kilometer
                    // string; others are shown as they are with the meter string. "#.##" keeps up
                    // to two decimals, so 1500 gives 1.5 and 850.456 gives 850.46.
                    val minKm = 1000
                    zjcStorePO?.distance = if (distance > minKm) context.getString(R.string.kilometer, DecimalFormat("#.##").format(distance / minKm)) else context.getString(R.string.meter, DecimalFormat("#.##").format(distance))
                }
            }
            setCollectStore(item)
            root.setOnClickListener { onItemClick?.invoke(item) }
            root.setOnLongClickListener {
                onItemLongClick?.invoke(item, position)
                // The long press is always consumed, even when no handler is set.
                true
            }
        }
    }
}
