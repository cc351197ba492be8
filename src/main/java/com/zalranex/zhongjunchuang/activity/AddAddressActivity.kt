/*
 * Lets the user enter a new address or edit a saved one, with province, city and district chosen
 * from area lists fetched from the server. afterCreate decodes an optional "address" JSON extra
 * into userAddress and sets editMode, and initViews then binds the form. Each loadAreas request
 * answers in send under "getAddr": in edit mode the saved levels are filled one after another, and
 * otherwise a selection popup opens. Saving posts the form and finishes with RESULT_OK. The two
 * parsers are registered with this activity in afterResume and unregistered in beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.AreaInfo
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.AddressEditBinding
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.view.ConditionEditTextView

class AddAddressActivity : BaseZjcActivity(), JsBridge, ConditionLayout.ChangeListener {

    /**
     * Maps each area's value to its display name in server order; it is cleared on every getAddr
     * response, so it holds only the latest requested level.
     */
    private lateinit var areaData: LinkedHashMap<String, String>

    private lateinit var userAddress: UserAddress

    /**
     * initViews reads this flag and userAddress, so afterCreate must already have set both.
     */
    private var editMode = false

    private lateinit var addressBind: AddressEditBinding

    /**
     * Becomes true once the edit-mode chain reaches the district; from then on every getAddr
     * response opens the popup instead.
     */
    private var districtBound = false

    /**
     * Records which level the next getAddr response belongs to; it drives the edit-mode chain and
     * is passed as the popup's adapter tag, which returns as the click key.
     */
    private var currentButtonId = R.id.btn_province

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] is treated as an array whose first element is the area list.
        val data = result[0] as Array<Any>
        when (tag) {
            "getAddr" -> {
                @Suppress("UNCHECKED_CAST")
                val areas = data[0] as List<AreaInfo>
                areaData.clear()
                for (info in areas) {
                    areaData[info.value!!] = info.display!!
                }
                // In edit mode the saved province, city and district are filled in one level after another
                if (editMode && !districtBound) {
                    // Example: initViews calls loadAreas("0") while this is btn_province; that
                    // response shows the province and requests its cities, the next shows the city
                    // and requests its districts, and the third shows the district, so three
                    // responses walk the chain.
                    when (currentButtonId) {
                        R.id.btn_city -> {
                            addressBind.btnCity.text = areaData[userAddress.city]
                            currentButtonId = R.id.btn_district
                            loadAreas(userAddress.city)
                        }
                        R.id.btn_district -> {
                            addressBind.btnDistrict.text = areaData[userAddress.district]
                            districtBound = true
                        }
                        R.id.btn_province -> {
                            addressBind.btnProvince.text = areaData[userAddress.province]
                            currentButtonId = R.id.btn_city
                            loadAreas(userAddress.province)
                        }
                    }
                } else {
                    // Each call builds a fresh popup from the area map just loaded.
                    SelectPopupWindow.getInstance()
                            .createPopupWindow(this)
                            .setData(areaData)
                            .setItemClickListener2 { key: Int, value: String, display: String? ->
                                when (key) {
                                    R.id.btn_city -> {
                                        userAddress.city = value
                                        // Lower levels are cleared because their ids belonged to
                                        // the previously chosen parent.
                                        userAddress.district = null
                                        addressBind.btnCity.text = display
                                        addressBind.btnDistrict.text = ""
                                    }
                                    R.id.btn_district -> {
                                        userAddress.district = value
                                        addressBind.btnDistrict.text = display
                                    }
                                    R.id.btn_province -> {
                                        userAddress.province = value
                                        userAddress.city = null
                                        userAddress.district = null
                                        addressBind.btnProvince.text = display
                                        addressBind.btnCity.text = ""
                                        addressBind.editAddress.setText("")
                                        addressBind.btnDistrict.text = ""
                                        // a new province starts the area text over
                                        userAddress.areaInfo = display
                                        // Returns early so that areaInfo holds only the province
                                        // name and is not concatenated with the now empty city and
                                        // district texts.
                                        return@setItemClickListener2
                                    }
                                    else -> return@setItemClickListener2
                                }
                                // After a city or district choice the area text is rebuilt from
                                // the names currently shown for each level.
                                userAddress.areaInfo = "${addressBind.btnProvince.text}" +
                                    "${addressBind.btnCity.text}${addressBind.btnDistrict.text}"
                            }
                            .setAdapterTag(currentButtonId)
                            .setTitle(getString(R.string.select))
                            .show(baseBind.container)
                }
            }
            "saveAddress" -> {
                // On success the result is set before finishing, so the caller can tell that an
                // address was saved.
                loadDialog.dismiss()
                showToast(message)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onConditionChanged(
        layout: ConditionLayout,
        id: Int,
        validation: Boolean
    ) {
        val view = layout.findViewById(id) as ConditionEditTextView
        // Marks the field as selected when its condition fails, so the view can show the invalid
        // state.
        view.isSelected = !validation
    }

    override fun onValidationChanged(condition: Boolean) {
        // Saving needs a valid form and all three levels chosen; this is evaluated only when the
        // form's validation changes.
        addressBind.setEnabled(condition && userAddress.province != null
            && userAddress.city != null && userAddress.district != null)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_city -> {
                currentButtonId = v.id
                // Without a chosen province, the elvis return leaves the click without a request;
                // the district button behaves the same way when no city is chosen.
                loadAreas(userAddress.province ?: return)
            }
            R.id.btn_district -> {
                currentButtonId = v.id
                loadAreas(userAddress.city ?: return)
            }
            R.id.btn_province -> {
                currentButtonId = v.id
                loadAreas("0")
            }
            null -> return
            R.id.btn_save -> onChanged()
        }
    }

    /**
     * Sends every field of userAddress, adding address_id only when editing an existing address;
     * the response arrives in send under "saveAddress".
     */
    private fun onChanged() {
        val params = HttpParams()
        params.put("token", loginUser?.token)
        params.put("consignee", userAddress.consignee)
        params.put("mobile", userAddress.mobile)
        params.put("province", userAddress.province)
        params.put("city", userAddress.city)
        params.put("district", userAddress.district)
        params.put("address", userAddress.address)
        if (editMode) {
            params.put("address_id", userAddress.addressId)
        }
        loadDialog.show()
        HttpClient.getInstance().request(
            "saveAddress",
            "https://www.mall.example/aosuite/api/app/v1/saveAddress.jhtml",
            params,
            UserDataParser.getInstance()
        )
    }

    override fun reply(tag: String, message: String) {
        // For either request tag, hides the loading dialog and shows the returned message.
        if (tag == "getAddr" || tag == "saveAddress") {
            loadDialog.dismiss()
            showToast(message)
        }
    }

    override fun initViews() {
        setTitle(if (editMode) R.string.modify_address else R.string.add_address)
        setLayout(R.layout.act_new_address)
        addressBind = childBinding as AddressEditBinding
        addressBind.form.init().setListener(this)
        addressBind.setUserAddress(userAddress)
        areaData = LinkedHashMap()
        // Starts the edit-mode chain at the province level; a new address waits for a button
        // click.
        if (editMode) loadAreas("0")
    }

    override fun afterResume() {
        // Both parsers are registered, since area lists come back through MainDataParser and the
        // save result through UserDataParser.
        UserDataParser.getInstance().register(this)
        MainDataParser.getInstance().register(this)
    }

    override fun afterCreate() {
        val stringExtra = intent.getStringExtra("address")
        userAddress = if (stringExtra != null) {
            editMode = true
            JsonParser.getInstance().fromJson(stringExtra, UserAddress::class.java)
        } else UserAddress()
    }

    override fun beforePause() {
        UserDataParser.getInstance().unregister(this)
        MainDataParser.getInstance().unregister(this)
    }

    private fun loadAreas(parentId: String?) {
        // The parent id chooses which level's children are returned, and the response always comes
        // back under the "getAddr" tag.
        val params = HttpParams("parent_id", parentId)
        HttpClient.getInstance().request(
            "getAddr",
            "https://www.mall.example/aosuite/notokenapi/app/v1/getAddr.jhtml",
            params,
            MainDataParser.getInstance()
        )
    }

}
