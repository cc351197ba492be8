/*
 * Central launcher for the app's screens. Each public open method packs its arguments into a
 * Bundle under fixed string keys and hands it to one of two private helpers. launch starts the
 * screen with no reply expected. launchForResult starts it so that its outcome comes back to the
 * caller's onActivityResult under the given request code. Object arguments such as orders,
 * products, addresses and cards travel as strings returned by JsonParser's toJson, so the target
 * screen must read them back from the same key. The object keeps no state, so calls may come in
 * any order; the key names here are the contract with each target activity.
 */
package com.zalranex.zhongjunchuang.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalranex.zhongjunchuang.activity.AboutUsActivity
import com.zalranex.zhongjunchuang.activity.AddAddressActivity
import com.zalranex.zhongjunchuang.activity.AuthActivity
import com.zalranex.zhongjunchuang.activity.BankCardActivity
import com.zalranex.zhongjunchuang.activity.BindActivity
import com.zalranex.zhongjunchuang.activity.BuyCarActivity
import com.zalranex.zhongjunchuang.activity.CalculateActivity
import com.zalranex.zhongjunchuang.activity.CareInfoActivity
import com.zalranex.zhongjunchuang.activity.CategoryProductListActivity
import com.zalranex.zhongjunchuang.activity.ComplaintActivity
import com.zalranex.zhongjunchuang.activity.ConfirmOrderActivity
import com.zalranex.zhongjunchuang.activity.ConnectActivity
import com.zalranex.zhongjunchuang.activity.EventActivity
import com.zalranex.zhongjunchuang.activity.ExpressActivity
import com.zalranex.zhongjunchuang.activity.ForgetActivity
import com.zalranex.zhongjunchuang.activity.ImageViewActivity
import com.zalranex.zhongjunchuang.activity.LoginActivity
import com.zalranex.zhongjunchuang.activity.LoginActivity2
import com.zalranex.zhongjunchuang.activity.LuckyActivity
import com.zalranex.zhongjunchuang.activity.LuckyListActivity
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.ManageAddressActivity
import com.zalranex.zhongjunchuang.activity.MobileLoginActivity
import com.zalranex.zhongjunchuang.activity.MoneyCouponActivity
import com.zalranex.zhongjunchuang.activity.MoneyDetailActivity
import com.zalranex.zhongjunchuang.activity.MyBalanceActivity
import com.zalranex.zhongjunchuang.activity.MyBankCardActivity
import com.zalranex.zhongjunchuang.activity.MyCollectionActivity
import com.zalranex.zhongjunchuang.activity.MyComplaintActivity
import com.zalranex.zhongjunchuang.activity.MyShareActivity
import com.zalranex.zhongjunchuang.activity.MyStoreActivity
import com.zalranex.zhongjunchuang.activity.MyWebQrCodeActivity
import com.zalranex.zhongjunchuang.activity.NearStoreActivity
import com.zalranex.zhongjunchuang.activity.NewsListActivity
import com.zalranex.zhongjunchuang.activity.NoticeInfoActivity
import com.zalranex.zhongjunchuang.activity.NoticeListActivity
import com.zalranex.zhongjunchuang.activity.OrderCenterActivity
import com.zalranex.zhongjunchuang.activity.OrderCommentActivity
import com.zalranex.zhongjunchuang.activity.OrderComplaintActivity
import com.zalranex.zhongjunchuang.activity.OrderInfoActivity
import com.zalranex.zhongjunchuang.activity.OrderPayActivity
import com.zalranex.zhongjunchuang.activity.OrderSnapshotActivity
import com.zalranex.zhongjunchuang.activity.PayInputActivity
import com.zalranex.zhongjunchuang.activity.ProductCommentActivity
import com.zalranex.zhongjunchuang.activity.ProductFormatActivity
import com.zalranex.zhongjunchuang.activity.ProductInfoActivity
import com.zalranex.zhongjunchuang.activity.RedBagActivity
import com.zalranex.zhongjunchuang.activity.RegisterActivity
import com.zalranex.zhongjunchuang.activity.ScanActivity
import com.zalranex.zhongjunchuang.activity.ScanPayActivity
import com.zalranex.zhongjunchuang.activity.SearchActivity2
import com.zalranex.zhongjunchuang.activity.SetPayPasswordActivity
import com.zalranex.zhongjunchuang.activity.SettingActivity
import com.zalranex.zhongjunchuang.activity.ShareBuyActivity
import com.zalranex.zhongjunchuang.activity.ShareFriendActivity
import com.zalranex.zhongjunchuang.activity.ShareHelpActivity
import com.zalranex.zhongjunchuang.activity.ShareProductActivity
import com.zalranex.zhongjunchuang.activity.ShareProductInfoActivity
import com.zalranex.zhongjunchuang.activity.ShouXinPayActivity
import com.zalranex.zhongjunchuang.activity.StoreActivity
import com.zalranex.zhongjunchuang.activity.TransferActivity
import com.zalranex.zhongjunchuang.activity.Tuan2Activity
import com.zalranex.zhongjunchuang.activity.TuanActivity
import com.zalranex.zhongjunchuang.activity.TuanProductInfoActivity
import com.zalranex.zhongjunchuang.activity.UserInfoActivity
import com.zalranex.zhongjunchuang.activity.ViewQrPayCodeActivity
import com.zalranex.zhongjunchuang.activity.VipActivity
import com.zalranex.zhongjunchuang.activity.WelcomeActivity
import com.zalranex.zhongjunchuang.bean.BankCard
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.bean.WechatInfo
import com.galsavel.core.util.JsonParser

object ActivityNavigator {

    /**
     * Builds an explicit Intent for clazz and starts it from context. The bundle's entries are
     * copied into the intent's extras only when the bundle is non-null, so callers passing null
     * start the screen with no extras at all.
     */
    private fun <T : Activity> launch(
            context: Context,
            clazz: Class<T>,
            bundle: Bundle?
    ) {
        val intent = Intent(context, clazz)
        if (bundle != null) intent.putExtras(bundle)
        context.startActivity(intent)
    }

    // The bundle is passed as extras only
    private fun <T : Activity> launchForResult(
            activity: Activity,
            clazz: Class<T>,
            requestCode: Int,
            bundle: Bundle?
    ) {
        val intent = Intent(activity, clazz)
        if (bundle != null) intent.putExtras(bundle)
        // Unlike launch, this needs an Activity because startActivityForResult is an Activity
        // method. The target's result is delivered to that activity's onActivityResult together
        // with requestCode, which is how a caller tells apart screens opened through openScan,
        // openLogin, openComplaint and the others below.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * This is the only opener that takes a plain Context rather than an Activity. imgUrl is
     * written even when null, which leaves a null entry under the key.
     */
    fun openImageView(context: Context, imgUrl: String?) {
        val bundle = Bundle()
        bundle.putString("imgUrl", imgUrl)
        launch(context, ImageViewActivity::class.java, bundle)
    }

    /**
     * Both id and url are written unconditionally, so either may arrive at the notice screen as a
     * null value.
     */
    fun openNoticeInfo(activity: Activity, id: String?, url: String?) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("url", url)
        launch(activity, NoticeInfoActivity::class.java, bundle)
    }

    fun openStore(activity: Activity, storeId: String?) {
        val bundle = Bundle()
        // storeId is added only when non-null, so the store screen sees the key absent rather than
        // null. The bundle itself is always passed, possibly empty.
        if (storeId != null) {
            bundle.putString("storeId", storeId)
        }
        launch(activity, StoreActivity::class.java, bundle)
    }

    /**
     * buyDay is a vararg used as an optional argument: only its first value is read, and supplying
     * any value also sets isVip. For example, openProductInfo(a, "g1", 7, 9) sends goodsId=g1,
     * buyDay=7 and isVip=true, while openProductInfo(a, "g1") sends only goodsId, leaving isVip
     * absent rather than false.
     */
    fun openProductInfo(activity: Activity, goodsId: String?, vararg buyDay: Int) {
        val bundle = Bundle()
        if (goodsId != null) {
            bundle.putString("goodsId", goodsId)
        }
        if (buyDay.isNotEmpty()) {
            bundle.putInt("buyDay", buyDay[0])
            bundle.putBoolean("isVip", true)
        }
        launch(activity, ProductInfoActivity::class.java, bundle)
    }

    fun openNearStore(activity: Activity) {
        launch(activity, NearStoreActivity::class.java, null)
    }

    fun openScanPay(activity: Activity) {
        launch(activity, ScanPayActivity::class.java, null)
    }

    fun openBuyCar(activity: Activity) {
        launch(activity, BuyCarActivity::class.java, null)
    }

    fun openNewsList(activity: Activity) {
        launch(activity, NewsListActivity::class.java, null)
    }

    /**
     * category is always sent. childType is written only when type is non-null, and then even if
     * childType itself is null. So (3, null, "x") sends only category=3, while (3, "t", null)
     * sends category, type and a null childType.
     */
    fun openCategoryProductList(activity: Activity, category: Int, type: String?, childType: String?) {
        val bundle = Bundle()
        bundle.putInt("category", category)
        if (type != null) {
            bundle.putString("type", type)
            bundle.putString("childType", childType)
        }
        launch(activity, CategoryProductListActivity::class.java, bundle)
    }

    fun openNoticeList(activity: Activity) {
        launch(activity, NoticeListActivity::class.java, null)
    }

    fun openTuan(activity: Activity) {
        launch(activity, TuanActivity::class.java, null)
    }

    fun openTuan2(activity: Activity) {
        launch(activity, Tuan2Activity::class.java, null)
    }

    fun openShareProduct(activity: Activity) {
        launch(activity, ShareProductActivity::class.java, null)
    }

    fun openRedBag(activity: Activity) {
        launch(activity, RedBagActivity::class.java, null)
    }

    fun openLucky(activity: Activity) {
        launch(activity, LuckyActivity::class.java, null)
    }

    fun openVip(activity: Activity) {
        launch(activity, VipActivity::class.java, null)
    }

    fun openLuckyList(activity: Activity) {
        launch(activity, LuckyListActivity::class.java, null)
    }

    /**
     * good is serialized unconditionally and isTuan is always sent. This differs from
     * openShareBuy, which omits the key when the product is null.
     */
    fun openOrderSnapshot(activity: Activity, isTuan: Boolean, good: OrderGood?) {
        val bundle = Bundle()
        bundle.putString("orderGood", JsonParser.Factory.getInstance().toJson(good))
        bundle.putBoolean("isTuan", isTuan)
        launch(activity, OrderSnapshotActivity::class.java, bundle)
    }

    fun openShareBuy(activity: Activity, product: Product?) {
        val bundle = Bundle()
        // Without braces, only the next statement is conditional; the launch below always runs,
        // with an empty bundle when product is null.
        if (product != null)
            bundle.putString("product", JsonParser.Factory.getInstance().toJson(product))
        launch(activity, ShareBuyActivity::class.java, bundle)
    }

    fun openSearch(activity: Activity) {
        launch(activity, SearchActivity2::class.java, null)
    }

    /**
     * The scan screen is started for a result, and its outcome returns to the caller under
     * requestCode.
     */
    fun openScan(activity: Activity, requestCode: Int) {
        launchForResult(activity, ScanActivity::class.java, requestCode, null)
    }

    fun openExpress(activity: Activity, expressCode: String?) {
        val bundle = Bundle()
        bundle.putString("expressCode", expressCode)
        launch(activity, ExpressActivity::class.java, bundle)
    }

    fun openTuanProductInfo(activity: Activity, goodsId: String?) {
        val bundle = Bundle()
        if (goodsId != null) {
            bundle.putString("goodsId", goodsId)
        }
        launch(activity, TuanProductInfoActivity::class.java, bundle)
    }

    /**
     * Plain launch with no extras. Compare openLogin below, which starts a different login screen
     * and waits for its result.
     */
    fun openLogin2(activity: Activity) {
        launch(activity, LoginActivity2::class.java, null)
    }

    /**
     * The caller receives the login outcome in onActivityResult under requestCode and can resume
     * whatever needed a login.
     */
    fun openLogin(activity: Activity, requestCode: Int) {
        launchForResult(activity, LoginActivity::class.java, requestCode, null)
    }

    fun openRegister(activity: Activity) {
        launch(activity, RegisterActivity::class.java, null)
    }

    fun openWelcome(activity: Activity) {
        launch(activity, WelcomeActivity::class.java, null)
    }

    fun openForget(activity: Activity) {
        launch(activity, ForgetActivity::class.java, null)
    }

    fun openMobileLogin(activity: Activity, info: WechatInfo?, requestCode: Int) {
        val bundle = Bundle()
        // The key wechatInfo is present only when info is non-null. openBind sends the same type
        // under a different key, wxChatInfo, so each target reads its own key.
        if (info != null) {
            bundle.putString("wechatInfo", JsonParser.Factory.getInstance().toJson(info))
        }
        launchForResult(activity, MobileLoginActivity::class.java, requestCode, bundle)
    }

    /**
     * wxChatInfo is non-nullable here, so the serialized value is always written, unlike
     * openMobileLogin's optional info.
     */
    fun openBind(activity: Activity, wxChatInfo: WechatInfo) {
        val bundle = Bundle()
        bundle.putString("wxChatInfo", JsonParser.Factory.getInstance().toJson(wxChatInfo))
        launch(activity, BindActivity::class.java, bundle)
    }

    fun openSetting(activity: Activity) {
        launch(activity, SettingActivity::class.java, null)
    }

    fun openCareInfo(activity: Activity, id: String, tag: Int, vararg onlyAuth: Boolean) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putInt("tag", tag)
        // onlyAuth is read only when tag is 4, and then its first element is required. For
        // example, openCareInfo(a, id, 4, true) sends onlyAuth=true, while tag 4 with no onlyAuth
        // value throws ArrayIndexOutOfBoundsException on the index. For any other tag, supplied
        // onlyAuth values are ignored.
        if (4 == tag) {
            bundle.putBoolean("onlyAuth", onlyAuth[0])
        }
        launch(activity, CareInfoActivity::class.java, bundle)
    }

    fun openOrderInfo(activity: Activity, orderId: String?) {
        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        launch(activity, OrderInfoActivity::class.java, bundle)
    }

    fun openViewQrPayCode(activity: Activity, payCode: String) {
        val bundle = Bundle()
        bundle.putString("payCode", payCode)
        launch(activity, ViewQrPayCodeActivity::class.java, bundle)
    }

    fun openMain(activity: Activity, firstLoad: Boolean) {
        val bundle = Bundle()
        // firstLoad is always written, so the main screen can rely on the key being present with
        // an explicit true or false.
        bundle.putBoolean("firstLoad", firstLoad)
        launch(activity, MainActivity2::class.java, bundle)
    }

    fun openOrderCenter(activity: Activity, orderStatus: Int) {
        val bundle = Bundle()
        // orderStatus is passed through unchanged as an Int; no range is checked here.
        bundle.putInt("orderStatus", orderStatus)
        launch(activity, OrderCenterActivity::class.java, bundle)
    }

    fun openOrderPay(activity: Activity, orderSn: String?, payStyle: Int) {
        val bundle = Bundle()
        // orderSn may be null and is still written. payStyle is passed through unchanged.
        bundle.putString("orderSn", orderSn)
        bundle.putInt("payStyle", payStyle)
        launch(activity, OrderPayActivity::class.java, bundle)
    }

    fun openShouXinPay(activity: Activity, orderId: String?) {
        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        launch(activity, ShouXinPayActivity::class.java, bundle)
    }

    /**
     * All four strings are non-nullable parameters, so every key reaches PayInputActivity with a
     * non-null value.
     */
    fun openPayInput(activity: Activity, storeId: String, storeName: String
                     , storeLogo: String, payCode: String) {
        val bundle = Bundle()
        bundle.putString("payCode", payCode)
        bundle.putString("storeId", storeId)
        bundle.putString("storeName", storeName)
        bundle.putString("storeLogo", storeLogo)
        launch(activity, PayInputActivity::class.java, bundle)
    }

    fun openShareProductInfo(activity: Activity, goodsId: String?, canBuy: Boolean) {
        val bundle = Bundle()
        // canBuy travels only together with goodsId. With a null goodsId, the flag is dropped even
        // when true, and the target sees neither key.
        if (goodsId != null) {
            bundle.putString("goodsId", goodsId)
            bundle.putBoolean("canBuy", canBuy)
        }
        launch(activity, ShareProductInfoActivity::class.java, bundle)
    }

    fun openShareFriend(activity: Activity, goodsId: String?) {
        val bundle = Bundle()
        // Same optional-key pattern as openTuanProductInfo: a null goodsId yields an empty bundle.
        if (goodsId != null) {
            bundle.putString("goodsId", goodsId)
        }
        launch(activity, ShareFriendActivity::class.java, bundle)
    }

    fun openAboutUs(activity: Activity) {
        launch(activity, AboutUsActivity::class.java, null)
    }

    fun openMyWebQrCode(activity: Activity) {
        launch(activity, MyWebQrCodeActivity::class.java, null)
    }

    fun openConnect(activity: Activity) {
        launch(activity, ConnectActivity::class.java, null)
    }

    fun openMyCollection(activity: Activity) {
        launch(activity, MyCollectionActivity::class.java, null)
    }

    fun openMyShare(activity: Activity) {
        launch(activity, MyShareActivity::class.java, null)
    }

    fun openMyStore(activity: Activity) {
        launch(activity, MyStoreActivity::class.java, null)
    }

    fun openShareHelp(activity: Activity) {
        launch(activity, ShareHelpActivity::class.java, null)
    }

    fun openCalculate(activity: Activity) {
        launch(activity, CalculateActivity::class.java, null)
    }

    fun openMoneyDetail(activity: Activity) {
        launch(activity, MoneyDetailActivity::class.java, null)
    }

    fun openEvent(activity: Activity) {
        launch(activity, EventActivity::class.java, null)
    }

    fun openComplaint(activity: Activity, requestCode: Int) {
        // Opened for a result, so the caller learns through requestCode when the complaint screen
        // finishes.
        launchForResult(activity, ComplaintActivity::class.java, requestCode, null)
    }

    fun openMyComplaint(activity: Activity) {
        launch(activity, MyComplaintActivity::class.java, null)
    }

    /**
     * goodsId is non-nullable here, unlike the other goods openers, so the key is always present.
     */
    fun openProductComment(activity: Activity, goodsId: String) {
        val bundle = Bundle()
        bundle.putString("goodsId", goodsId)
        launch(activity, ProductCommentActivity::class.java, bundle)
    }

    fun openMyBankCard(activity: Activity) {
        launch(activity, MyBankCardActivity::class.java, null)
    }

    fun openAddAddress(activity: Activity, address: UserAddress?, requestCode: Int) {
        val bundle = Bundle()
        // A null address omits the key entirely. The target can use that absence to tell creating
        // a new address from editing an existing one, which openBankCard mirrors with its card
        // key.
        if (address != null) {
            bundle.putString("address", JsonParser.Factory.getInstance().toJson(address))
        }
        launchForResult(activity, AddAddressActivity::class.java, requestCode, bundle)
    }

    fun openBankCard(activity: Activity, card: BankCard?, requestCode: Int) {
        val bundle = Bundle()
        // As with openAddAddress, the card key exists only for a non-null card, and the result
        // returns under requestCode.
        if (card != null) {
            bundle.putString("card", JsonParser.Factory.getInstance().toJson(card))
        }
        launchForResult(activity, BankCardActivity::class.java, requestCode, bundle)
    }

    fun openTransfer(activity: Activity) {
        launch(activity, TransferActivity::class.java, null)
    }

    fun openManageAddress(activity: Activity, type: Int, requestCode: Int) {
        val bundle = Bundle()
        // type is always sent and the result comes back under requestCode, so one address list
        // screen can serve several callers with different types.
        bundle.putInt("type", type)
        launchForResult(activity, ManageAddressActivity::class.java, requestCode, bundle)
    }

    fun openOrderComplaint(activity: Activity, order: Order?) {
        val bundle = Bundle()
        // order is serialized unconditionally even though the parameter is nullable.
        bundle.putString("order", JsonParser.Factory.getInstance().toJson(order))
        launch(activity, OrderComplaintActivity::class.java, bundle)
    }

    fun openMyBalance(activity: Activity) {
        launch(activity, MyBalanceActivity::class.java, null)
    }

    fun openMoneyCoupon(activity: Activity, pageType: Int, couponCategory: String?, requestCode: Int) {
        val bundle = Bundle()
        // pageType is always sent. couponCategory is added only when non-null, so (1, null, rc)
        // sends just pageType=1.
        bundle.putInt("pageType", pageType)
        if (couponCategory != null) {
            bundle.putString("couponCategory", couponCategory)
        }
        launchForResult(activity, MoneyCouponActivity::class.java, requestCode, bundle)
    }

    fun openOrderComment(activity: Activity, item: Order, again: Boolean, requestCode: Int) {
        val bundle = Bundle()
        // item is non-nullable, so the order string is always present. again is always written as
        // an explicit Boolean.
        bundle.putString("order", JsonParser.Factory.getInstance().toJson(item))
        bundle.putBoolean("again", again)
        launchForResult(activity, OrderCommentActivity::class.java, requestCode, bundle)
    }

    fun openUserInfo(activity: Activity) {
        launch(activity, UserInfoActivity::class.java, null)
    }

    fun openAuth(activity: Activity, onlyAuth: Boolean) {
        val bundle = Bundle()
        // The same onlyAuth key name is used by openCareInfo, but here it is always written.
        bundle.putBoolean("onlyAuth", onlyAuth)
        launch(activity, AuthActivity::class.java, bundle)
    }

    fun openConfirmOrder(activity: Activity, carItemsJson: String, requestCode: Int) {
        val bundle = Bundle()
        // The caller supplies an already serialized string, which is forwarded as-is without being
        // parsed or checked here.
        bundle.putString("carItemsJson", carItemsJson)
        launchForResult(activity, ConfirmOrderActivity::class.java, requestCode, bundle)
    }

    fun openProductFormat(activity: Activity, format: String?, formatKey: String?, requestCode: Int) {
        val bundle = Bundle()
        // Both format and formatKey are written even when null. The chosen result returns to the
        // caller under requestCode.
        bundle.putString("format", format)
        bundle.putString("formatKey", formatKey)
        launchForResult(activity, ProductFormatActivity::class.java, requestCode, bundle)
    }

    fun openSetPayPassword(activity: Activity) {
        launch(activity, SetPayPasswordActivity::class.java, null)
    }
}
