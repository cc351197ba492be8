/*
 * Shows the cash red bag page: a floating marquee fed by a MarqueeRedAdapter, plus buttons that
 * open the rules page or share a link. The marquee is started in initViews and again in onResume,
 * stopped in onStop and released in onDestroy. All of those lifecycle calls use bagBind, so
 * initViews must have set it first.
 */
package com.zalranex.zhongjunchuang.activity

import android.annotation.SuppressLint
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.MarqueeRedAdapter
import com.zalranex.zhongjunchuang.animation.BottomInTopOut
import com.zalranex.zhongjunchuang.databinding.MarqueeFloatBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareUtil

/**
 * 现金红包活动界面
 */
class RedBagActivity : BaseZjcActivity() {
	
	override fun initViews() {
		setTitle(R.string.money_red_bag)
		setLayout(R.layout.act_red_bag)
		
		bagBind = childBinding as MarqueeFloatBinding
		data = ArrayList()
		adapter = MarqueeRedAdapter(activity, data, R.layout.item_red_float)
		bagBind.marqueeFloat.setMarqueeAdapter(adapter)
		bagBind.marqueeFloat.setAnimation(BottomInTopOut())
		bagBind.marqueeFloat.start()
	}
	
	override fun onClick(v: View?) {
		super.onClick(v)
		when (v?.id) {
			R.id.btn_rule -> ActivityNavigator.openCareInfo(this, "1270", 0)
			R.id.btn_share -> {
				
				//分享红包
				val title = getString(R.string.reb_bag)
				val content = ""
				// shareId comes from the logged-in user's unionId; when loginUser or unionId is
				// null, Kotlin's string template writes the text null instead.
				var url = "https://share-host.example/aosuite/wxact/activity/v1/initShareRedPacket.jhtml?" +
						"shareId=${loginUser?.unionId}"
				val imgUrl = "https://share-host.example/aosuite/static/image/redpacket/shareImg.png"
				// Whether the share goes ahead is decided inside ShareUtil.shareIfBound, based on
				// the user passed in.
				ShareUtil.shareIfBound(loginUser, this, title, content, 4, url, imgUrl)
			}
		}
	}
	
	override fun onDestroy() {
		// Releases the marquee before the base activity tears down.
		bagBind.marqueeFloat.onDestroy()
		super.onDestroy()
	}
	
	@SuppressLint("MissingSuperCall")
	override fun onResume() {
		// Restarts the marquee that onStop halted, because initViews starts it only once.
		bagBind.marqueeFloat.start()
		super.onResume()
	}
	
	override fun onStop() {
		// Stops the marquee while the page is not visible.
		bagBind.marqueeFloat.stop()
		super.onStop()
	}
	
	private lateinit var bagBind: MarqueeFloatBinding
	private lateinit var data: ArrayList<Int>
	private lateinit var adapter: MarqueeRedAdapter
	
}
