/*
 * Lets the user pick product formats. afterCreate parses the launching intent's JSON format list
 * and the preselected key, and initViews binds both to a ProductFormatAdapter. The confirm button
 * sends the chosen ids and names back as the result and closes the screen.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductFormatAdapter
import com.zalranex.zhongjunchuang.bean.ProductFormat
import com.zalranex.zhongjunchuang.databinding.ButtonListBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.util.JsonParser

/**
 * 选择产品规格界面
 */
class ProductFormatActivity : BaseZjcActivity() {
	
	/**
	 * Reads data and formatKey, which afterCreate sets, so it works only after afterCreate has
	 * run; before that the lateinit data access throws.
	 */
	override fun initViews() {
		setTitle(R.string.select_format)
		setLayout(R.layout.act_format)
		
		formatBind = childBinding as ButtonListBinding
		adapter = ProductFormatAdapter(formatBind.recyclerView, data, R.layout.item_format)
		// Confirm is enabled only when the adapter's reported count equals the number of formats;
		// for example, 2 of 3 keeps it disabled.
		adapter.onCountChangedListener = { formatBind.setButtonEnabled(it == data.size) }
		adapter.appendSelectedIds(formatKey)
		formatBind.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
		formatBind.recyclerView.adapter = adapter
	}
	
	override fun afterCreate() {
		formatKey = intent.getStringExtra("formatKey")
		val format = intent.getStringExtra("format")
		val token = object : TypeToken<ArrayList<ProductFormat>>() {}
		data = JsonParser.getInstance().fromJson(format, token.type)
	}
	
	override fun onClick(v: View?) {
		super.onClick(v)
		if (v?.id == R.id.btn_confirm) {
			val intent = Intent()
			// The ids go back under the same extra name they were read from, so the caller can
			// pass them in again to restore the selection through appendSelectedIds.
			intent.putExtra("formatKey", adapter.joinSelectedIds())
			intent.putExtra("formatValue", adapter.joinSelectedNames())
			setResult(Activity.RESULT_OK, intent)
			finish()
		}
	}
	
	private lateinit var formatBind: ButtonListBinding
	private lateinit var data: ArrayList<ProductFormat>
	private var formatKey: String? = null
	private lateinit var adapter: ProductFormatAdapter
}
