/*
 * Shows a read-only snapshot of one ordered good. afterCreate parses the good from a JSON intent
 * extra and reads a flag. initViews then binds both to the layout and renders the good's HTML
 * content in a WebView. initViews reads the lateinit orderGood, so afterCreate must run first.
 */
package com.zalranex.zhongjunchuang.activity

import android.graphics.Paint
import android.webkit.WebSettings
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.databinding.OrderGoodDetailBinding
import com.galsavel.core.util.JsonParser

/**
 * 订单快照
 * */
class OrderSnapshotActivity: BaseZjcActivity() {

    private lateinit var snapshotBind: OrderGoodDetailBinding

    private lateinit var orderGood: OrderGood

    /**
     * Passed to the binding as its expanded state; it stays false when the intent has no "isTuan"
     * extra.
     */
    private var isTuan = false

    override fun initViews() {
        setTitle(R.string.snapshot)
        setLayout(R.layout.act_snapshot)
        snapshotBind = childBinding as OrderGoodDetailBinding
        snapshotBind.setOrderGood(orderGood)
        snapshotBind.contentWeb.settings.apply {
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        snapshotBind.setExpanded(isTuan)
        // OR-ing in the strike-through flag keeps the paint's other flags, such as anti-aliasing,
        // and crosses out the market price.
        snapshotBind.marketPriceText.paint.flags = snapshotBind.marketPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The appended style rule makes every image in the content fit the WebView width.
        snapshotBind.contentWeb.loadDataWithBaseURL("", "${orderGood.content}<style>img{width:100%;}</stye>", "text/html", "utf-8",null)
    }

    override fun afterCreate() {
        orderGood = JsonParser.parser()
                .fromJson(intent.getStringExtra("orderGood"), OrderGood::class.java)
        isTuan = intent.getBooleanExtra("isTuan", false)
    }
}
