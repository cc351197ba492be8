/*
 * Runs a store application screen: it loads the user's existing store, lets the user pick region
 * and category from server lists, uploads photos into image slots, and submits the store. Every
 * network call goes through HttpClient with a string tag, and the parsers registered in
 * afterResume deliver the answer to send or reply under that same tag. The region and category
 * popups share popupData, and selectedRegionButtonId decides which field a popup choice writes to.
 * Images follow a fixed order: a click records the target slot in pendingImageButtonId, PhotoPopup
 * returns a file to uploadImage, and the "fileUpload" answer stores the server path through
 * onImageChosen.
 */
package com.zalranex.zhongjunchuang.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ImageAdapter
import com.zalranex.zhongjunchuang.bean.AreaInfo
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.ActMyStoreBinding
import com.zalranex.zhongjunchuang.databinding.ImageItemBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.IntentUtil
import com.galsavel.core.util.PhotoPopup
import com.galsavel.core.view.ConditionEditTextView
import java.io.File

class MyStoreActivity : BaseZjcActivity(), ConditionLayout.ChangeListener, JsBridge,
    PhotoPopup.ResultCallback {

    /**
     * Assigned in initViews from childBinding after setLayout, so it must not be touched before
     * initViews runs.
     */
    private lateinit var binding: ActMyStoreBinding
    /**
     * Keys are the ids sent back to the server and values are the display text; the map is cleared
     * and refilled before each popup, and its insertion order keeps the server's order.
     */
    private lateinit var popupData: LinkedHashMap<String, String>

    /**
     * The adapter keeps this same list, so it is only cleared and refilled in place, never
     * replaced with a new list.
     */
    private lateinit var imagePaths: ArrayList<String>
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Passed to the popup as its adapter tag and handed back as the id in the item click listener,
     * which uses it to choose the field to set.
     */
    private var selectedRegionButtonId = R.id.btn_province
    /**
     * Records the image slot that the next uploaded file fills; onClick sets it just before the
     * photo popup is shown.
     */
    private var pendingImageButtonId = R.id.btn_logo

    /**
     * Set once the store detail has arrived, so later resumes do not fetch it again.
     */
    private var storeLoaded = false

    /**
     * Requests the child areas of areaId; onClick passes "0" for the top level, then the chosen
     * province or city id.
     */
    private fun loadAreas(areaId: String?) {
        val params = HttpParams("parent_id", areaId)
        HttpClient.getInstance()
            .getWithParams(
                "getAddr",
                "https://www.mall.example/aosuite/notokenapi/app/v1/getAddr.jhtml",
                params,
                MainDataParser.getInstance()
            )
    }

    private fun onImageChosen(imagePath: String) {
        when (pendingImageButtonId) {
            R.id.btn_license -> binding.store?.businessLicenceNumberElc = imagePath
            R.id.btn_id_card -> binding.store?.foodHygieneImg = imagePath
            R.id.image -> {
                // New paths go at the front: uploading "b" when the field holds "a" gives "b,a".
                if (binding.store?.specialPremitImg.isNullOrEmpty())
                    binding.store?.specialPremitImg = imagePath
                else
                    binding.store?.specialPremitImg = imagePath + "," + binding.store?.specialPremitImg

                imagePaths.clear()
                if (!binding.store?.specialPremitImg.isNullOrEmpty()) {
                    // Trailing empty segments are dropped: "b,a," splits to ["b","a",""], the last
                    // non-empty index is 1, so count is 2 and only "b" and "a" are shown.
                    val paths = binding.store?.specialPremitImg!!.split(",")
                    val count = 1 + paths.indexOfLast {
                        !it.isNullOrEmpty()
                    }
                    imagePaths.addAll(paths.take(count))
                }
                imageAdapter.notifyDataSetChanged()
                // Scrolls to the end of the strip, so the add-photo footer stays in view after an
                // add.
                binding.list.scrollToPosition(imageAdapter.itemCount)
            }
            R.id.btn_logo -> binding.store?.storeLogo = imagePath
            else -> return
        }

        // The extra permit images are not part of the submit check, so only the other slots
        // trigger a recheck.
        if (pendingImageButtonId != R.id.image) {
            onValidationChanged(binding.form.success)
        }
    }

    /**
     * Fetches the logged-in user's store detail; it runs on the first resume and again after each
     * applyStore answer, so the screen shows what the server saved.
     */
    private fun onChanged() {
        val params = HttpParams("token", getLoginUser()?.token)
        HttpClient.getInstance()
            .getWithParams(
                "getStoreDetail",
                "https://www.mall.example/aosuite/api/app/v1/getStoreDetail.jhtml",
                params,
                UserDataParser.getInstance()
            )
    }

    /**
     * Launches the named package if it is installed and otherwise opens its download page in the
     * browser.
     */
    private fun openShopApp() {
        if (IntentUtil.isPackageInstalled(this, "com.zjc.shop")) {
            IntentUtil.launchApp(this, "com.zjc.shop")
        } else {
            IntentUtil.openUrl(this, "https://www.pgyer.com/example_store")
        }
    }

    /**
     * Loads the goods category tree; the answer fills popupData under the "category_all" tag.
     */
    private fun loadCategories() {
        HttpClient.getInstance()
            .getWithParams(
                "category_all",
                "https://www.mall.example/aosuite/notokenapi/app/v1/get_goods_category_tree.jhtml",
                null,
                MallResponseHandler.getInstance()
            )
    }

    /**
     * Sends every field, including empty ones; the loading dialog shown here is dismissed by the
     * "applyStore" branch of send or reply.
     */
    private fun submitStore() {
        val store = binding.store

        val params = HttpParams("token", getLoginUser()?.token)
        params.put("province_id", store?.provinceId)
        params.put("city_id", store?.cityId)
        params.put("area_id", store?.areaId)
        params.put("twon_id", store?.twonId)
        params.put("address_detail", store?.addressDetail)
        params.put("store_logo", store?.storeLogo)
        params.put("special_premit_img", store?.specialPremitImg)
        params.put("store_name", store?.storeName)
        params.put("office_phone", store?.officePhone)
        params.put("contacts_name", store?.contactsName)
        params.put("contacts_phone", store?.contactsPhone)
        params.put("business_licence_number_elc", store?.businessLicenceNumberElc)
        params.put("food_hygiene_img", store?.foodHygieneImg)
        params.put("cat_id", store?.catId)

        loadDialog.show()
        HttpClient.getInstance()
            .getWithParams(
                "applyStore",
                "https://www.mall.example/aosuite/api/app/v1/applyStore.jhtml",
                params,
                UserDataParser.getInstance()
            )
    }

    private fun showSelectPopup() {
        SelectPopupWindow.reset()
            .createPopupWindow(this)
            .setAdapterTag(selectedRegionButtonId)
            .setTitle(getString(R.string.please_select))
            .setItemClickListener { id: Int, key: String, display: String? ->
                if (id == R.id.btn_province) {
                    // A new province makes the old city and district invalid, so both ids and
                    // their labels are cleared.
                    binding.store?.provinceId = key
                    binding.provinceText.text = display
                    binding.store?.cityId = ""
                    binding.cityText.text = ""
                    binding.store?.areaId = ""
                    binding.areaText.text = ""
                } else if (id == R.id.btn_city) {
                    // A new city clears only the district, for the same reason.
                    binding.store?.cityId = key
                    binding.cityText.text = display
                    binding.store?.areaId = ""
                    binding.areaText.text = ""
                } else if (id == R.id.btn_district) {
                    binding.store?.areaId = key
                    binding.areaText.text = display
                } else if (id == R.id.btn_category) {
                    binding.store?.catId = key
                    binding.shopTypeText.text = display
                }
            }
            .setData(popupData)
            .show(baseBind.container)
    }

    /* ConditionLayout.ChangeListener */
    override fun onConditionChanged(layout: ConditionLayout, key: Int, empty: Boolean) {
        // Marks the field as selected while it holds text, so its look can follow whether it is
        // filled.
        val view = layout.findViewById<ConditionEditTextView>(key)
        view.isSelected = !empty
    }

    // The store is only valid when the form passes and every required field and image is set
    override fun onValidationChanged(success: Boolean) {
        // For example, a passing form with every id and image filled except storeLogo still
        // disables submit.
        binding.setSubmitEnabled(success
                && !binding.store?.provinceId.isNullOrEmpty()
                && !binding.store?.cityId.isNullOrEmpty()
                && !binding.store?.areaId.isNullOrEmpty()
                && !binding.store?.catId.isNullOrEmpty()
                && !binding.store?.businessLicenceNumberElc.isNullOrEmpty()
                && !binding.store?.foodHygieneImg.isNullOrEmpty()
                && !binding.store?.storeLogo.isNullOrEmpty())
    }

    /* PhotoPopup.ResultCallback */
    override fun uploadImage(result: String?) {
        // The picked photo is posted as a multipart "fileUpload" field, and the answer comes back
        // to send under the same tag.
        val params = HttpParams("fileUpload", File(result))
        loadDialog.show()
        HttpClient.getInstance()
            .postMultipart(
                "fileUpload",
                "https://www.mall.example/aosuite/notokenapi/app/v1/picUpload.jhtml",
                params,
                MainDataParser.getInstance()
            )
    }

    // JsBridge
    override fun send(tag: String, message: String, vararg result: Any?) {
        // Handles successful answers, matched by the tag given to HttpClient; each payload sits at
        // index 0 of the array in result[0].
        when (tag) {
            "applyStore" -> {
                loadDialog.dismiss()
                showToast(message)
                onChanged()
            }
            "getStoreDetail" -> {
                loadDialog.dismiss()

                // The cast throws if the payload is not a Store in that position.
                val store = (result[0] as Array<*>)[0] as Store
                imagePaths.clear()

                binding.store = store
                binding.opened = true
                // The edit button only appears once a store exists.
                baseBind.rightButtonText.visibility = View.VISIBLE

                // Trims trailing empty segments the same way as onImageChosen, so a stored "a,b,"
                // shows two images.
                if (store.specialPremitImg != null) {
                    val paths = store.specialPremitImg!!.split(",")
                    val count = 1 + paths.indexOfLast {
                        !it.isNullOrEmpty()
                    }
                    imagePaths.addAll(paths.take(count))
                    imageAdapter.notifyDataSetChanged()
                    binding.list.scrollToPosition(imageAdapter.itemCount)
                }
                storeLoaded = true
            }
            "fileUpload" -> {
                loadDialog.dismiss()
                val imagePath = (result[0] as Array<*>)[0] as String
                onImageChosen(imagePath)
            }
            "category_all" -> {
                // The element type is unchecked, and a category with a null id or name throws at
                // the !! below.
                val categories = (result[0] as Array<*>)[0] as ArrayList<Category>
                popupData.clear()
                for (category in categories) {
                    popupData[category.id!!] = category.name!!
                }
                showSelectPopup()
            }
            "getAddr" -> {
                // Area values become the popup keys, which the item click listener writes into the
                // store's region ids.
                val list = (result[0] as Array<*>)[0] as ArrayList<AreaInfo>
                popupData.clear()
                for (area in list) {
                    popupData[area.value!!] = area.display!!
                }
                showSelectPopup()
            }
        }
    }

    /**
     * Handles answers that carry only a message; every branch dismisses the loading dialog.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "applyStore",
            "fileUpload",
            "category_all",
            "getAddr" -> {
                loadDialog.dismiss()
                showToast(message)
            }
            "getStoreDetail" -> {
                // A failed detail fetch puts the screen into new-store mode: not opened, editable,
                // and the image strip in select mode.
                loadDialog.dismiss()
                binding.opened = false
                binding.editable = true
                imageAdapter.selectMode = binding.editable
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    public override fun initViews() {
        setTitle(R.string.my_store)
        setLayout(R.layout.act_my_store)

        baseBind.rightButtonText.visibility = View.GONE
        baseBind.rightButtonText.setText(R.string.edit)

        // childBinding only exists after setLayout, so this line must come after it.
        binding = childBinding as ActMyStoreBinding

        PhotoPopup.getInstance().setCallback(this)
        binding.form.init().setListener(this)
        binding.store = Store()
        popupData = LinkedHashMap()

        imagePaths = ArrayList()
        imageAdapter = ImageAdapter(binding.list, imagePaths, R.layout.item_image)
        binding.list.layoutManager = ZjcLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Builds a footer tile with the photo icon and no close button; its image click reaches
        // onClick as R.id.image, which adds an extra permit image.
        val holder = ViewHolder(this, binding.list, R.layout.item_image, false)
        val itemBind = holder.binding as ImageItemBinding
        itemBind.btnClose.visibility = View.GONE
        itemBind.image.setImageResource(R.mipmap.icon_photo)
        itemBind.image.setOnClickListener(this)
        imageAdapter.addFooter(holder)
        imageAdapter.setOnItemClickListener {
            ActivityNavigator.openImageView(this, it)
        }
        // Removing an image rewrites the comma-joined field from the remaining list, so the server
        // value matches the strip.
        imageAdapter.setOnImageClickListener { path: String?, position: Int ->
            imagePaths.remove(path)
            binding.store?.specialPremitImg = imagePaths.joinToString(",")
            imageAdapter.notifyItemRemoved(position)
        }
        binding.list.adapter = imageAdapter

        // Stays visible until the getStoreDetail answer arrives in send or reply.
        loadDialog.show()
        // Asks for camera access, which the photo popup can use.
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.CAMERA))
    }

    override fun afterResume() {
        // Registers with all three parsers so answers reach send and reply; beforePause undoes
        // this, so a paused screen gets no callbacks.
        MainDataParser.getInstance().register(this)
        UserDataParser.getInstance().register(this)
        MallResponseHandler.getInstance().register(this)
        if (!storeLoaded) {
            onChanged()
        }
    }

    override fun beforePause() {
        MainDataParser.getInstance().unregister(this)
        UserDataParser.getInstance().unregister(this)
        MallResponseHandler.getInstance().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results reach PhotoPopup, which then calls uploadImage through the
        // callback set in initViews.
        if (resultCode == Activity.RESULT_OK) {
            PhotoPopup.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Branches that return skip the photo popup; only an empty image slot or the add tile
        // falls through to the show call at the end.
        when (v?.id) {
            R.id.btn_province -> {
                selectedRegionButtonId = v.id
                loadAreas("0")
                return
            }
            R.id.btn_city -> {
                selectedRegionButtonId = v.id
                // A null province id returns without a request.
                loadAreas(binding.store?.provinceId ?: return)
                return
            }
            R.id.btn_district -> {
                selectedRegionButtonId = v.id
                loadAreas(binding.store?.cityId ?: return)
                return
            }
            R.id.btn_category -> {
                selectedRegionButtonId = v.id
                loadCategories()
                return
            }
            R.id.btn_logo -> {
                // A filled slot opens a preview instead of taking a new photo; it has to be
                // cleared with its close button first.
                if (binding.store?.storeLogo.isNullOrEmpty()) {
                    pendingImageButtonId = R.id.btn_logo
                } else {
                    ActivityNavigator.openImageView(this, binding.store?.storeLogo)
                    return
                }
            }
            R.id.btn_logo_close -> {
                binding.store?.storeLogo = ""
                binding.logoImage.setImageResource(R.mipmap.icon_photo)
                // Clearing a required image always disables submit, with no full recheck needed.
                binding.setSubmitEnabled(false)
                return
            }
            R.id.btn_license -> {
                if (binding.store?.businessLicenceNumberElc.isNullOrEmpty()) {
                    pendingImageButtonId = R.id.btn_license
                } else {
                    ActivityNavigator.openImageView(this, binding.store?.businessLicenceNumberElc)
                    return
                }
            }
            R.id.btn_license_close -> {
                binding.store?.businessLicenceNumberElc = ""
                binding.businessLicenseImage.setImageResource(R.mipmap.icon_photo)
                binding.setSubmitEnabled(false)
                return
            }
            R.id.btn_id_card -> {
                if (binding.store?.foodHygieneImg.isNullOrEmpty()) {
                    pendingImageButtonId = R.id.btn_id_card
                } else {
                    ActivityNavigator.openImageView(this, binding.store?.foodHygieneImg)
                    return
                }
            }
            R.id.btn_id_card_close -> {
                binding.store?.foodHygieneImg = ""
                binding.foodHygieneImage.setImageResource(R.mipmap.icon_photo)
                binding.setSubmitEnabled(false)
                return
            }
            R.id.image -> pendingImageButtonId = R.id.image
            R.id.btn_commit -> {
                // With submit disabled, or enabled while editing, a confirm dialog runs
                // submitStore; the message is the modify text when submit is enabled and the
                // open-store text otherwise. Enabled and not editing opens the shop app instead.
                if (!binding.submitButton.isEnabled || binding.editable) {
                    val res: Int = if (binding.submitButton.isEnabled) R.string.modify_store_confirm else R.string.open_store_confirm
                    DialogHelper.getInstance().showTwoButtonDialog(this, R.string.tip, res, Gravity.CENTER,
                        R.string.confirm, R.string.cancel) { which: Int ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                submitStore()
                            }
                        }
                } else {
                    openShopApp()
                }
                return
            }
            R.id.btn_right_text -> {
                // Toggles edit mode and lets the image strip show or hide its delete controls to
                // match.
                binding.editable = !binding.editable
                imageAdapter.selectMode = binding.editable
                imageAdapter.notifyDataSetChanged()
                return
            }
            else -> return
        }

        PhotoPopup.getInstance().show(this, baseBind.container)
    }

    override fun onDestroy() {
        // PhotoPopup is a shared instance that was given this activity as its callback in
        // initViews, so it is reset before the activity goes away.
        PhotoPopup.getInstance().reset()
        super.onDestroy()
    }
}
