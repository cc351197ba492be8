/*
 * Lists service phone numbers fetched from getServiceList and dials the number of the tapped row.
 * Each resume adds this activity as a MainDataParser listener and refetches through onChanged. The
 * parser's send callback unpacks the list and hands it to the adapter. When loadStatus is 1, the
 * activity's data list is cleared first. Registration is removed on pause.
 */
package com.zalranex.zhongjunchuang.activity

import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ServerAdapter
import com.zalranex.zhongjunchuang.bean.ServerTel
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.TopListBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.IntentUtil

/**
 * 服务热线
 */
class ConnectActivity : BaseZjcActivity(), JsBridge {
	private lateinit var data: ArrayList<ServerTel>
	private lateinit var adapter: ServerAdapter
	private lateinit var connectBind: TopListBinding

	override fun send(tag: String, message: String, vararg result: Any?) {
		loadDialog.dismiss()
		when (tag) {
			"getServiceList" -> {
				// result[0] must be an array whose first element is the list. These casts are
				// unchecked and throw if the shape differs.
				val list = (result[0] as Array<Any>)[0] as ArrayList<ServerTel>
				// With any other loadStatus, new items are added without clearing.
				if (loadStatus == 1)
					this.data.clear()
				adapter.addData(list)
				adapter.notifyDataSetChanged()
				loadDialog.dismiss()
			}
		}
	}

	override fun reply(tag: String, message: String) {
		loadDialog.dismiss()
	}

	override fun initViews() {
		setTitle(R.string.connect_server)
		setLayout(R.layout.act_connect)
		connectBind = childBinding as TopListBinding
		data = arrayListOf()
		val listView = connectBind.rvRaiders
		adapter = ServerAdapter(listView, data, R.layout.item_server)
		// Tapping a row dials that item's serverTel.
		adapter.setOnItemClick { item -> IntentUtil.dial(activity, item.serverTel) }
		listView.layoutManager =
				ZjcLinearLayoutManager(activity)
		listView.adapter = adapter
	}

	override fun afterResume() {
		MainDataParser.getInstance().addListener(this)
		// The list is refetched on every resume, not only on first creation.
		onChanged()
	}

	override fun beforePause() {
		MainDataParser.getInstance().removeListener(this)
	}

	fun onChanged() {
		loadDialog.show()
		// No params are passed, so no token is sent with this request.
		HttpClient.getInstance().request(
				"getServiceList",
				"https://www.mall.example/aosuite/notokenapi/app/v1/getServiceList.jhtml", null,
				MainDataParser.getInstance()
		)
	}
}
