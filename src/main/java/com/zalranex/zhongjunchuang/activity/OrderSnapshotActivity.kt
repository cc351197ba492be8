package com.zalranex.zhongjunchuang.activity

import android.graphics.Paint
import android.webkit.WebSettings
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.databinding.ActSnapshotBinding
import com.galsavel.core.util.JsonParser

/**
 * 订单快照
 * */
class OrderSnapshotActivity: BaseZjcActivity() {

    private lateinit var snapshotBind: ActSnapshotBinding

    private lateinit var orderGood: OrderGood

    private var isTuan = false

    override fun initViews() {
        setTitle(R.string.snapshot)
        setLayout(R.layout.act_snapshot)
        snapshotBind = childBinding as ActSnapshotBinding
        snapshotBind.orderGood = orderGood
        snapshotBind.content.settings.apply {
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        snapshotBind.isExpanded = isTuan
        snapshotBind.productOrigin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        snapshotBind.content.loadDataWithBaseURL("", "${orderGood.content}<style>img{width:100%;}</stye>", "text/html", "utf-8",null)
    }

    override fun afterCreate() {
        orderGood = JsonParser.parser()
                .parser(intent.getStringExtra("orderGood"), OrderGood::class.java)
        isTuan = intent.getBooleanExtra("isTuan", false)
    }
}
