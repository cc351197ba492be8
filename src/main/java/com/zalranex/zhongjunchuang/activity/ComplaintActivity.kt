/*
 * Collects a complaint made of a phone number, a target user ID, a type picked from a radio group
 * and a free-text remark, and posts it to the addComplaints endpoint. The submit button is enabled
 * only when both validated inputs report success and a type is chosen. Every input change
 * recomputes that same condition. While resumed, the activity is a listener on UserDataParser,
 * which is also the request callback. send closes the screen with RESULT_OK, while reply only
 * shows the message.
 */
package com.zalranex.zhongjunchuang.activity

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.ComplaintFormBinding
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.ConditionEditTextView

/**
 * 投诉建议
 */
class ComplaintActivity : BaseZjcActivity(),
		JsBridge,
		ConditionEditTextView.ConditionChangeListener {

	/**
	 * Stays empty until a radio button is checked. An empty value keeps submit disabled.
	 */
	private var complaintType: String = ""
	private lateinit var thisBind: ComplaintFormBinding


	override fun send(tag: String, message: String, vararg result: Any?) {
		loadDialog.dismiss()
		showToast(message)
		// The caller receives RESULT_OK and this screen closes. reply leaves the form open
		// instead.
		setResult(RESULT_OK)
		finish()
	}

	override fun reply(tag: String, message: String) {
		loadDialog.dismiss()
		showToast(message)
	}

	// 手机号与用户ID都通过校验且已选择类型时才可提交
	override fun changeSuccess(viewId: Int, success: Boolean) {
		when (viewId) {
			// Each field reports only its own state, so the other field's flag is read directly.
			R.id.mobile -> thisBind.setSubmitEnabled(
					success && thisBind.userIdEdit.success && !TextUtils.isEmpty(
							complaintType
					)
			)

			R.id.user_id -> thisBind.setSubmitEnabled(
					success && thisBind.mobileEdit.success && !TextUtils.isEmpty(
							complaintType
					)
			)
		}
	}

	override fun initViews() {
		setTitle(R.string.complaint_commit)
		setLayout(R.layout.act_complaint)
		thisBind = childBinding as ComplaintFormBinding
		thisBind.selectGroup.setOnCheckedChangeListener { radioGroup, i ->
			val radioButton = radioGroup.findViewById<RadioButton>(i)
			// The trim drops leading and trailing characters at or below a space, so " Service "
			// becomes "Service".
			complaintType = radioButton.text.toString().trim { it <= ' ' }
			// The same condition used in changeSuccess is recomputed here, because the type can
			// change after both fields have already passed.
			thisBind.setSubmitEnabled(thisBind.mobileEdit.success && thisBind.userIdEdit.success && !TextUtils.isEmpty(complaintType))
		}
		thisBind.userIdEdit.addChangeListener(this)
		thisBind.mobileEdit.addChangeListener(this)
	}

	override fun afterResume() {
		// The listener is added here and removed in beforePause, so the two calls must stay
		// paired.
		UserDataParser.getInstance().addListener(this)
	}

	override fun beforePause() {
		UserDataParser.getInstance().removeListener(this)
	}


	override fun onClick(v: View?) {
		super.onClick(v)
		// A null view returns early without handling the click.
		when (v?.id ?: return) {
			R.id.btn_commit -> {
				val params = HttpParams("token", loginUser?.token)
				params.put("phone", thisBind.mobileEdit.text.toString())
				params.put("to_user_id", thisBind.userIdEdit.text.toString())
				// The type is joined to the remark with no separator, so "Service" and "late"
				// become "Servicelate".
				params.put("info", complaintType + thisBind.remarkEdit.text.toString())
				// The dialog is dismissed in send or reply once the parser reports back.
				loadDialog.show()
				HttpClient.getInstance().request(
						"addComplaints",
						"https://www.mall.example/aosuite/api/app/v1/addComplaints.jhtml", params,
						UserDataParser.getInstance()
				)
			}
		}
	}

}
