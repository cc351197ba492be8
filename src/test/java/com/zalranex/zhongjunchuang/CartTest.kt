package com.zalranex.zhongjunchuang

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import backend.MallServer
import backend.Shop
import com.zalranex.zhongjunchuang.Phone.row
import com.zalranex.zhongjunchuang.Phone.text
import com.zalranex.zhongjunchuang.Phone.until
import com.zalranex.zhongjunchuang.Phone.views
import com.zalranex.zhongjunchuang.activity.AddAddressActivity
import com.zalranex.zhongjunchuang.activity.BuyCarActivity
import com.zalranex.zhongjunchuang.activity.ConfirmOrderActivity
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.ManageAddressActivity
import com.zalranex.zhongjunchuang.activity.MoneyCouponActivity
import com.zalranex.zhongjunchuang.activity.OrderInfoActivity
import com.zalranex.zhongjunchuang.fragment.CarFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Cart, order confirmation, addresses and coupons, as a signed-in user works them. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    @Before
    fun backend() = Phone.backend()

    @After
    fun close() = Till.close()

    @Test
    fun buyCarEditsQuantitiesRefusesTwoStoresAndDeletesTheSelection() {
        val mobile = "13901000001"
        Phone.login(mobile)
        Till.cart(mobile, "2001" to 1, "2004" to 1)
        val car = Till.start(BuyCarActivity::class.java)
        Phone.waitUntil { text(car).contains("安家家居馆") && text(car).contains("好味食品店") }
        Phone.pass(600)
        assertTrue(car.findViewById<RecyclerView>(R.id.recommend_list).adapter!!.itemCount > 0)

        Till.tick(car, "坚果礼盒", R.id.btn_check)
        Till.tick(car, "不粘炒锅", R.id.btn_check)
        car.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(car.getString(R.string.not_support_store), Till.toast())

        car.findViewById<View>(R.id.btn_right_text).performClick()
        Phone.pass(100)
        Till.tick(car, "坚果礼盒", R.id.btn_plus)
        car.findViewById<View>(R.id.btn_right_text).performClick()
        assertTrue(Phone.waitUntil { Till.cartOf(mobile)["2001"] == 2L })

        car.findViewById<View>(R.id.btn_right_text).performClick()
        car.findViewById<View>(R.id.btn_confirm).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { Till.cartOf(mobile).isEmpty() })
        until { text(car).contains("Your cart is empty") }
    }

    @Test
    fun cartTabSelectsAllAndChecksOutOneStore() {
        val mobile = "13901000002"
        Phone.login(mobile)
        Till.cart(mobile, "2001" to 2, "2003" to 1)
        val main = Till.start(MainActivity2::class.java)
        main.findViewById<View>(R.id.tab_buy_car).performClick()
        Phone.waitUntil { text(main).contains("手工牛肉干") }
        Phone.pass(600)
        val tab = main.supportFragmentManager.fragments.first { it is CarFragment }.view!!
        views(tab).last { it.id == R.id.btn_check }.performClick()
        Phone.pass(100)
        tab.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(main.getString(R.string.pay_style_different), Till.toast())

        Till.tick(main, "手工牛肉干", R.id.btn_check)
        tab.findViewById<View>(R.id.btn_confirm).performClick()
        val confirm = Till.next(ConfirmOrderActivity::class.java)
        Phone.waitUntil { text(confirm).contains("坚果礼盒") }
        assertTrue(text(confirm).contains("¥176"))
        confirm.onBackPressed()
        Till.back()
        tab.findViewById<View>(R.id.btn_right).performClick()
        Phone.pass(100)
        tab.findViewById<View>(R.id.btn_confirm).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { Till.cartOf(mobile).keys == setOf("2003") })
        val list = tab.findViewById<View>(R.id.list)
        until { text(list) == "好味食品店||手工牛肉干||¥39.9 + 100 points|1" }
    }

    @Test
    fun confirmOrderWithPickedAddressRemarkAndAgreementPaysByPoints() {
        val mobile = "13901000003"
        Phone.login(mobile)
        Till.payPassword(mobile, "123456")
        Till.address(mobile, "王家", true)
        Till.address(mobile, "李家", false)
        val confirm = Till.checkout(mobile, "2002" to 1)
        assertTrue(Phone.waitUntil { text(confirm).contains("王家") })
        confirm.findViewById<View>(R.id.btn_select).performClick()
        val addresses = Till.next(ManageAddressActivity::class.java)
        Phone.waitUntil { Phone.pass(20); text(addresses).contains("李家") }
        row(addresses, "李家").performClick()
        Till.back()
        assertTrue(text(confirm).contains("李家"))

        confirm.findViewById<EditText>(R.id.remark).setText("周末送达")
        confirm.findViewById<View>(R.id.check_agree).performClick()
        Phone.pass(20_500)
        Till.dialogButton(R.id.btn_yes)
        confirm.findViewById<View>(R.id.btn_commit).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        Till.password("123456")
        assertTrue(Phone.waitUntil { confirm.isFinishing })
        val order = Till.orders(mobile).single()
        assertEquals("[rate, 1, 300, 李家, 周末送达]", "${listOf(order["pay_code"], order["pay_status"], order["barter_coupons"], order["consignee"], order["user_note"])}")
        assertEquals(700L, MallServer.user(mobile)!!["pay_points"])
    }

    @Test
    fun confirmOrderWithCouponPaysPointsPartThenOpensWeChatPay() {
        val mobile = "13901000004"
        Phone.login(mobile)
        Till.payPassword(mobile, "123456")
        Till.address(mobile, "赵家", true)
        val confirm = Till.checkout(mobile, "2005" to 1)
        assertTrue(Phone.waitUntil { text(confirm).contains("赵家") })
        confirm.findViewById<View>(R.id.btn_coupon).performClick()
        val coupons = Till.next(MoneyCouponActivity::class.java)
        Phone.waitUntil { Phone.pass(20); text(coupons).contains("10") }
        views(coupons.window.decorView).first { it.parent is RecyclerView }.performClick()
        Till.back()
        Phone.pass(100)
        assertTrue(text(confirm).contains("Coupon -¥10"))
        assertTrue(text(confirm).contains("¥149"))

        confirm.findViewById<View>(R.id.check_wechat).performClick()
        confirm.findViewById<View>(R.id.check_agree).performClick()
        Phone.pass(20_500)
        Till.dialogButton(R.id.btn_yes)
        confirm.findViewById<View>(R.id.btn_commit).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        Till.password("123456")
        assertTrue(Phone.waitUntil { text(ShadowDialog.getLatestDialog().window!!.decorView).contains(confirm.getString(R.string.online_pay_now)) })
        Till.dialogButton(R.id.btn_yes)
        val pay = Till.next(com.zalranex.zhongjunchuang.activity.OrderPayActivity::class.java)
        val order = Till.orders(mobile).single()
        assertTrue(text(pay).contains(order["order_sn"] as String))
        assertEquals("[mixed_payment, 1, 0, 149]", "${listOf(order["pay_code"], order["points_pay_status"], order["pay_status"], order["cash"])}")
        assertEquals(800L, MallServer.user(mobile)!!["pay_points"])
    }

    @Test
    fun addAddressWithTheRegionPickerThenEditIt() {
        val mobile = "13901000005"
        Phone.login(mobile)
        val app = RuntimeEnvironment.getApplication()
        val manage = Till.start(ManageAddressActivity::class.java, Intent(app, ManageAddressActivity::class.java).putExtra("type", 0))
        manage.findViewById<View>(R.id.btn_add_address).performClick()
        val add = Till.next(AddAddressActivity::class.java)
        add.findViewById<EditText>(R.id.consignee).setText("陈家")
        add.findViewById<EditText>(R.id.mobile).setText(mobile)
        for ((button, place) in listOf(R.id.btn_province to "广东省", R.id.btn_city to "深圳市", R.id.btn_district to "南山区")) {
            add.findViewById<View>(button).performClick()
            Till.pick(place)
        }
        add.findViewById<EditText>(R.id.address).setText("科技园2号")
        add.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(Phone.waitUntil { add.isFinishing })
        Till.back()
        until { text(manage).contains("广东省 深圳市 南山区 科技园2号") }

        row(manage, "陈家").performClick()
        val edit = Till.next(AddAddressActivity::class.java)
        until { text(edit).contains("广东省|深圳市|南山区") }
        edit.findViewById<EditText>(R.id.address).setText("科技园3号")
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(Phone.waitUntil { edit.isFinishing })
        Till.back()
        until { text(manage).contains("广东省 深圳市 南山区 科技园3号") }
        assertEquals(1, synchronized(MallServer.lock()) { MallServer.table("addresses").count { it["mobile"] == mobile } })
    }

    @Test
    fun manageAddressesSetsTheDefaultAndDeletes() {
        val mobile = "13901000006"
        Phone.login(mobile)
        Till.address(mobile, "周家", true)
        Till.address(mobile, "吴家", false)
        val app = RuntimeEnvironment.getApplication()
        val manage = Till.start(ManageAddressActivity::class.java, Intent(app, ManageAddressActivity::class.java).putExtra("type", 0))
        until { text(manage).contains("吴家") }
        row(manage, "吴家").findViewById<View>(R.id.btn_check).performClick()
        assertTrue(Phone.waitUntil { Till.addresses(mobile) == mapOf("周家" to 0L, "吴家" to 1L) })
        until { text(manage).indexOf("吴家") in 0 until text(manage).indexOf("周家") }
        row(manage, "周家").findViewById<View>(R.id.btn_delete).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { Till.addresses(mobile) == mapOf("吴家" to 1L) })
        until { !text(manage).contains("周家") }
    }

    @Test
    fun myCouponsListsUnusedAndUsedOnesAndOpensTheOrderOfAUsedOne() {
        val mobile = "13901000007"
        Phone.login(mobile)
        synchronized(MallServer.lock()) {
            @Suppress("UNCHECKED_CAST") val all = MallServer.table("vouchers") as MutableList<Shop.M>
            all.add(Shop.M(mapOf("vouchers_id" to "v$mobile", "user_id" to MallServer.user(mobile)!!["user_id"], "is_use" to 1L,
                "add_time" to "2024-01-01 00:00:00", "voucher_limit" to "5", "is_voucher" to 1L, "order_id" to "o$mobile")))
        }
        val app = RuntimeEnvironment.getApplication()
        val coupons = Till.start(MoneyCouponActivity::class.java, Intent(app, MoneyCouponActivity::class.java).putExtra("pageType", 0))
        until { text(coupons).contains("¥10") }
        coupons.findViewById<View>(R.id.menu_used).performClick()
        until { text(coupons).contains("¥5|Order no. o$mobile") && !text(coupons).contains("¥10") }
        views(coupons.window.decorView).first { it.parent is RecyclerView }.performClick()
        val order = Till.next(OrderInfoActivity::class.java)
        assertEquals("o$mobile", order.intent.getStringExtra("orderId"))
        order.onBackPressed()
        Till.back()
        until { text(coupons).contains("¥5|Order no. o$mobile") }
    }
}

/** Helpers of the cart and pay tests: taps on a screen's rows, dialogs, toasts, the password pad. */
object Till {
    private val open = ArrayList<ActivityController<out Activity>>()

    /** Starts a screen as its launcher or caller would. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).also { open.add(it) }.setup().get()

    /** Starts the screen the top one asked for; the top one pauses, as on a phone. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        require(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        open.last().pause()
        return start(type, intent)
    }

    /** The top screen has finished: the one under it gets its result and comes back. */
    fun back() {
        val top = open.removeAt(open.size - 1)
        val under = open.last().get()
        assertTrue(top.get().isFinishing)
        top.pause()
        shadowOf(under).nextStartedActivityForResult?.let { shadowOf(under).receiveResult(it.intent, shadowOf(top.get()).resultCode, shadowOf(top.get()).resultIntent) }
        open.last().resume()
        top.stop().destroy()
        Phone.waitUntil { true }
    }

    /** Closes every screen the test opened, top first. */
    fun close() {
        open.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        open.clear()
    }

    /** Taps the view [id] on the cart row that shows [name]. */
    fun tick(a: Activity, name: String, id: Int) {
        views(a.window.decorView).filter { it.id == R.id.car_list }.flatMap { views(it).filter { r -> r.parent === it } }
            .first { text(it).contains(name) }.findViewById<View>(id).performClick()
    }

    fun toast(): String {
        val v = ShadowToast.getLatestToast().view!!
        DataBindingUtil.findBinding<ViewDataBinding>(v)?.executePendingBindings()
        return views(v).filterIsInstance<TextView>().joinToString("|") { it.text }
    }

    fun dialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        Phone.waitUntil { true }
    }

    /** Types a six-digit pay password on the open password pad. */
    fun password(digits: String) {
        val grid = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<GridView>(R.id.grid)
        for (d in digits) {
            val at = if (d == '0') 10 else d - '1'
            grid.adapter.getView(at, null, grid).performClick()
        }
    }

    /** Puts the lines in the user's cart, ticks them all in the cart screen and checks them out. */
    fun checkout(mobile: String, vararg lines: Pair<String, Int>): ConfirmOrderActivity {
        cart(mobile, *lines)
        val car = start(BuyCarActivity::class.java)
        Phone.waitUntil { Phone.pass(20); text(car).contains("|x") }
        views(car.window.decorView).last { it.id == R.id.btn_check }.performClick()
        Phone.pass(100)
        car.findViewById<View>(R.id.btn_confirm).performClick()
        return next(ConfirmOrderActivity::class.java)
    }

    fun address(mobile: String, consignee: String, default: Boolean) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST") val all = MallServer.table("addresses") as MutableList<Shop.M>
        all.add(Shop.M(mapOf("address_id" to "a$mobile$consignee", "user_id" to MallServer.user(mobile)!!["user_id"], "consignee" to consignee,
            "mobile" to mobile, "province" to "440000", "city" to "440100", "district" to "440106", "address" to "天河路1号",
            "area_info" to "广东省 广州市 天河区", "address_info" to "广东省 广州市 天河区 天河路1号", "is_default" to if (default) 1L else 0L)))
    }

    fun orders(mobile: String) = synchronized(MallServer.lock()) { MallServer.table("orders").filter { it["user_id"] == MallServer.user(mobile)!!["user_id"] } }

    /** Taps [display] in the open pick list once it shows. */
    fun pick(display: String) {
        val app = RuntimeEnvironment.getApplication()
        var row: View? = null
        Phone.waitUntil {
            val popup = shadowOf(app).latestPopupWindow
            val list = popup?.takeIf { it.isShowing }?.let { views(it.contentView).filterIsInstance<ListView>().firstOrNull() }
            row = list?.let { l -> (0 until l.adapter.count).map { l.adapter.getView(it, null, l) }.firstOrNull { v ->
                DataBindingUtil.findBinding<ViewDataBinding>(v)?.executePendingBindings()
                views(v).any { it is TextView && it.text.toString() == display } } }
            row != null
        }
        row!!.performClick()
    }

    fun addresses(mobile: String) = synchronized(MallServer.lock()) {
        MallServer.table("addresses").filter { it["mobile"] == mobile }.associate { it["consignee"] to (it["is_default"] as Number).toLong() }
    }

    /** The user's cart lines at the backend as they would stand after adding goods. */
    fun cart(mobile: String, vararg lines: Pair<String, Int>) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST") val cart = MallServer.table("cart") as MutableList<Shop.M>
        val user = MallServer.user(mobile)!!["user_id"]
        cart.removeIf { it["user_id"] == user }
        for ((goods, n) in lines) cart.add(Shop.M(mapOf("id" to "c$user$goods", "user_id" to user, "goods_id" to goods,
            "goods_num" to n.toLong(), "spec_key" to "", "spec_key_name" to "", "add_time" to "2024-01-01 00:00:00")))
    }

    fun cartOf(mobile: String): Map<String, Long> = synchronized(MallServer.lock()) {
        val user = MallServer.user(mobile)!!["user_id"]
        MallServer.table("cart").filter { it["user_id"] == user }.associate { it["goods_id"] as String to (it["goods_num"] as Number).toLong() }
    }

    /** Sets the pay password the user would set on the pay-password screen. */
    fun payPassword(mobile: String, password: String) = synchronized(MallServer.lock()) {
        MallServer.user(mobile)!!["pay_password"] = com.galsavel.core.util.SignUtil.md5(com.zalranex.zhongjunchuang.crypto.PasswordSalt.salt() + password)
    }
}
