/*
 * Lets the user convert points and shows the updated balance. exchangePoints posts the entered
 * amount as "changeKzToKy"; a success reloads the user through "getUserInfo", whose answer is
 * saved and bound to the layout. Parser results are taken only between afterResume, which
 * registers with UserDataParser, and beforePause, which unregisters. changeSuccess enables the
 * commit button only for a valid amount not above makeOverIntegral.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.UserPointsBinding
import com.zalranex.zhongjunchuang.util.LoginManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.ConditionEditTextView

class MyBalanceActivity : BaseZjcActivity(), JsBridge, ConditionEditTextView.ConditionChangeListener {

	private lateinit var myBalacneBinding: UserPointsBinding

	/**
	 * The text of couponInput is sent as points_num exactly as typed, and the result comes back to
	 * send or reply under the tag "changeKzToKy".
	 */
	private fun exchangePoints() {
		val param = HttpParams()
		val user = loginUser
		param.put("token", user?.token)
		param.put("points_num", myBalacneBinding.couponInput.text.toString())
		loadDialog.show()
		HttpClient.instance().request("changeKzToKy", "https://www.mall.example/aosuite/api/app/v1/changeKzToKy.jhtml", param, UserDataParser.instance())
	}

	override fun send(tag: String, message: String, vararg result: Any?) {
		// Each success result is cast to an array before the tag is checked; for "getUserInfo" its
		// first element is the parsed LoginUser.
		val parsedResult = result[0] as Array<Any>
		when (tag) {
			"changeKzToKy" -> {
				loadDialog.dismiss()
				showToast(message)
				// A successful exchange triggers a user reload so the balances on screen show the
				// new amounts.
				onChanged()
			}
			"getUserInfo" -> {
				loadDialog.dismiss()
				val user = parsedResult[0] as LoginUser
				// Both point fields are copied into the cached loginUser as Long, and the user is
				// then persisted through LoginManager and rebound to the layout.
				loginUser?.payPoints = user.userPoint!!.payPoints.toLong()
				loginUser?.makeOverIntegral = user.userPoint!!.makeOverIntegral.toLong()
				loginUser?.userPoint = user.userPoint
				LoginManager.instance().updateLogin(this, loginUser)
				myBalacneBinding.setUser(loginUser)
				// Cleared after the first successful load, so later resumes do not refetch; only a
				// completed exchange reloads again.
				needsRefresh = false
			}
		}
	}

	override fun reply(tag: String, message: String) {
		when (tag) {
			"getUserInfo", "changeKzToKy" -> {
				loadDialog.dismiss()
				showToast(message)
			}
		}
	}

	private fun onChanged() {
		val user = loginUser
		val param = HttpParams("token", user?.token)
		HttpClient.instance().request("getUserInfo", "https://www.mall.example/aosuite/api/app/v1/getUserInfo.jhtml", param, UserDataParser.instance())
	}

	/**
	 * For example, with makeOverIntegral 100, a valid input of "150" disables the button, while
	 * "80" enables it; toLong is reached only when valid is true.
	 */
	override fun changeSuccess(id: Int, valid: Boolean) {
		when (id) {
			R.id.coupon -> {
				// If the entered amount is more than makeOverIntegral, the toast is shown and
				// the commit button is disabled.
				if (valid && loginUser?.makeOverIntegral!! < myBalacneBinding.couponInput.text.toString().toLong()) {
					showToastById(R.string.coupon_not_enough)
					myBalacneBinding.setEnabled(false)
				} else {
					myBalacneBinding.setEnabled(valid)
				}
			}
		}
	}

	override fun initViews() {
		setTitle(R.string.my_balance)
		setLayout(R.layout.act_my_balacne)
		myBalacneBinding = childBinding as UserPointsBinding
		myBalacneBinding.couponInput.addChangeListener(this)
		// This dialog stays up until the first "getUserInfo" answer reaches send or reply.
		loadDialog.show()
	}

	override fun afterResume() {
		UserDataParser.instance().register(this)
		if (needsRefresh) {
			onChanged()
		}
	}


	override fun beforePause() {
		UserDataParser.instance().unregister(this)
	}


	override fun onClick(v: View?) {
		super.onClick(v)
		when (v?.id) {
			R.id.btn_commit -> {
				exchangePoints()
			}
		}
	}

	private var needsRefresh: Boolean = true
}
