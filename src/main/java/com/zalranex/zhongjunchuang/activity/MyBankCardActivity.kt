/*
 * Lists the user's bank cards in a pull-to-refresh list and lets them add, open or delete one.
 * loadBankCards requests "queryBank", and the result replaces the adapter contents. A confirmed
 * long press posts "updataBank" for that card, and a success reloads the list. Adding a card or
 * tapping one opens the card screen with request code 1, and RESULT_OK reloads the list. Parser
 * results are handled only between afterResume and beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.BankCardAdapter
import com.zalranex.zhongjunchuang.bean.BankCard
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class MyBankCardActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.OnRefreshListener {
	private lateinit var thisBind: RefreshListBinding3

	/**
	 * A pull-to-refresh gesture reloads the whole card list.
	 */
	override fun onChanged() {
		loadBankCards()
	}

	override fun onLoadMore() {

	}

	override fun send(tag: String, message: String, vararg result: Any?) {
		val params = result[0] as Array<Any>
		when (tag) {
			"queryBank" -> {
				loadDialog.dismiss()
				val list = params[0] as ArrayList<BankCard>
				// Both the backing list and the adapter are cleared before adding, so a reload
				// replaces rows instead of appending them.
				data.clear()
				adapter.clear()
				adapter.addData(list)
				// refreshComplete is called on both success and failure so the pull indicator
				// always stops.
				thisBind.refreshView.refreshComplete()
			}
			"updataBank" -> {
				// No dismiss is needed here: the dialog shown by updateBank is closed by the
				// following "queryBank" callback.
				loadBankCards()
			}
		}
	}

	override fun reply(tag: String, message: String) {
		when (tag) {
			"queryBank" -> {
				loadDialog.dismiss()
				// A failed query empties the list rather than keeping stale cards.
				data.clear()
				adapter.clear()
				thisBind.refreshView.refreshComplete()
			}
			"updataBank" -> {
				loadDialog.dismiss()
				showToast(message)
			}
		}
	}

	private fun loadBankCards() {
		val user = loginUser
		val param = HttpParams("token", user?.token)
		// The query sends is_delete as the number 0, while updateBank sends the string "1"
		// together with the card's bank_id.
		param.put("is_delete", 0)
		HttpClient.instance().request("queryBank", "https://www.mall.example/aosuite/api/app/v1/queryBank.jhtml", param, UserDataParser.instance())
	}

	private fun updateBank(card: BankCard) {
		val user = loginUser
		val p = HttpParams("token", user?.token)
		p.put("is_delete", "1")
		p.put("bank_id", card.bankId)
		loadDialog.show()
		HttpClient.instance().request("updataBank", "https://www.mall.example/aosuite/api/app/v1/updataBank.jhtml", p, UserDataParser.instance())
	}

	override fun initViews() {
		setTitle(R.string.my_bank_card)
		setLayout(R.layout.act_list)
		thisBind = childBinding as RefreshListBinding3
		baseBind.rightButtonText.visibility = View.VISIBLE
		baseBind.rightButtonText.text = getString(R.string.add)
		data = arrayListOf()
		adapter = BankCardAdapter(thisBind.refreshView.recyclerView, data, R.layout.item_bank_card)
		// A tapped card opens for editing under request code 1; onActivityResult reloads when that
		// screen returns RESULT_OK.
		adapter.setOnItemClick { item -> ActivityNavigator.openBankCard(this@MyBankCardActivity, item, 1) }
		// -1 is the dialog's positive (confirm) button
		adapter.setOnLongClick { item -> DialogHelper.getInstance().showTwoButtonDialog(activity, R.string.tip, R.string.realy_delete_bank_card, Gravity.LEFT, R.string.confirm, R.string.cancel) { which -> if (which == -1) updateBank(item) } }
		thisBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
		thisBind.refreshView.recyclerView.adapter = adapter
		thisBind.refreshView.setRefreshListener(this)
		loadDialog.show()
	}


	override fun afterResume() {
		UserDataParser.instance().register(this)
		// needsRefresh is never set to false, so every resume reloads the cards.
		if (needsRefresh) {
			loadBankCards()
		}
	}

	override fun beforePause() {
		UserDataParser.instance().unregister(this)
	}

	/**
	 * The request code is not checked, so any RESULT_OK triggers a reload.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			loadBankCards()
		}
	}

	override fun onClick(v: View?) {
		super.onClick(v)
		when (v?.id) {
			// Passing null opens the card screen with no card, for entering a new one.
			R.id.btn_right_text ->
				ActivityNavigator.openBankCard(this, null, 1)
		}
	}

	private lateinit var data: ArrayList<BankCard>
	private lateinit var adapter: BankCardAdapter
	private var needsRefresh: Boolean = true
}
