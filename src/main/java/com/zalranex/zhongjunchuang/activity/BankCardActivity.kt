/*
 * Adds or edits a bank card. afterCreate picks the mode from the optional "card" JSON extra, and
 * initViews binds that card and the default-payment radio group. A commit click posts the card
 * under "bankSave" or "updataBank", and replies come back through send and reply while the
 * activity is registered with UserDataParser. Both callbacks close the loading dialog and show the
 * message, but only send on one of the two save tags returns RESULT_OK and finishes.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.BankCard
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.BankCardBinding
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.ConditionEditTextView

class BankCardActivity : BaseZjcActivity(), ConditionLayout.ChangeListener, JsBridge {

    private lateinit var thisBind: BankCardBinding

    private var isUpdate = false
    private lateinit var card: BankCard
    /**
     * Holds the checked radio id of defaultGroup, not a flag; onChanged turns R.id.no into "0" and
     * any other id into "1".
     */
    private var payDefaultId = R.id.no


    override fun onConditionChanged(layout: ConditionLayout, index: Int, isValid: Boolean) {
        // The index is used as a view id, and an invalid field is marked by selecting its view.
        val view = layout.findViewById<ConditionEditTextView>(index)
        view.isSelected = !isValid
    }


    override fun send(tag: String, message: String, vararg result: Any?) {
        loadDialog.dismiss()
        showToast(message)
        when (tag) {
            "bankSave", "updataBank" -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }



    override fun onValidationChanged(isValid: Boolean) {
        thisBind.setConfirmEnabled(isValid)
    }


    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        showToast(message)
    }


    private fun onChanged() {
        val params = HttpParams("token", loginUser?.token)
        // Values are read from the card held by the binding, which initViews set to card.
        params.put("phone", thisBind.bankCard?.phone)
        params.put("bank_card", thisBind.bankCard?.bankCard)
        params.put("id_card", thisBind.bankCard?.idCard)
        params.put("pay_default", if (payDefaultId == R.id.no) "0" else "1")
        if (isUpdate) {
            // bank_id is sent only in update mode, where card was parsed from the intent JSON.
            params.put("bank_id", card.bankId)
            loadDialog.show()
            HttpClient.getInstance().post("updataBank", "https://www.mall.example/aosuite/api/app/v1/updataBank.jhtml", params, UserDataParser.getInstance())
        } else {
            loadDialog.show()
            HttpClient.getInstance().post("bankSave", "https://www.mall.example/aosuite/api/app/v1/bankSave.jhtml", params, UserDataParser.getInstance())
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id ?: return) {
            R.id.btn_commit -> onChanged()
        }
    }

    override fun initViews() {
        setTitle(R.string.bank_info)
        setLayout(R.layout.act_bank_info)
        thisBind = childBinding as BankCardBinding
        thisBind.form.init().setListener(this)
        thisBind.setBankCard(card)
        thisBind.defaultGroup.check(payDefaultId)
        thisBind.defaultGroup.setOnCheckedChangeListener { group, checkedId -> payDefaultId = checkedId }
    }

    override fun afterResume() {
        UserDataParser.getInstance().addListener(this)
    }

    override fun afterCreate() {
        // card is lateinit and read by initViews, so this must run before initViews or the access
        // throws.
        val json = intent.getStringExtra("card")
        if (json != null) {
            isUpdate = true
            card = Gson().fromJson(json, BankCard::class.java)
            // For example, payDefault 0 checks R.id.no and later sends "0", while payDefault 2
            // checks R.id.yes and sends "1".
            payDefaultId = if (card.payDefault==0) R.id.no else R.id.yes
        } else {
            card = BankCard()
        }
    }

    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
    }
}
