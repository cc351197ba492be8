/*
 * Runs the shopping flows of a signed-in user against the backend that Phone.backend() sets up
 * before each test. These cover cart editing in BuyCarActivity and in the cart tab of
 * MainActivity2, order confirmation with addresses, remarks, coupons and payment, address
 * management, and the coupon list. Each test signs in with a mobile number of its own, seeds rows
 * through Till or straight into MallServer tables, drives the screens by clicks, and checks both
 * the screen text and the rows left in MallServer. Backend tables are read inside
 * synchronized(MallServer.lock()), and Till.close runs after every test, passed or failed.
 */
package com.zalranex.zhongjunchuang

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cart, order confirmation, addresses and coupons, as a signed-in user works them. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    @Before
    fun backend() = Phone.backend()

    @After
    fun close() = Till.close()

    @Test
    fun buyCarEditsQuantitiesRefusesTwoStoresAndDeletesTheSelection() {
        // A mobile number used by no other test keeps checks keyed by it, such as
        // Till.cartOf(mobile), to this test's own rows.
        val mobile = "13901000001"
        Phone.login(mobile)
        Till.cart(mobile, "2001" to 1, "2004" to 1)
        val car = Till.start(BuyCarActivity::class.java)
        Phone.waitUntil { text(car).contains("安家家居馆") && text(car).contains("好味食品店") }
        Phone.pass(600)
        assertTrue(car.findViewById<RecyclerView>(R.id.recommend_list).adapter!!.itemCount > 0)

        // 坚果礼盒 and 不粘炒锅 come from the two stores awaited above, so ticking both makes checkout
        // refuse with not_support_store.
        Till.tick(car, "坚果礼盒", R.id.btn_check)
        Till.tick(car, "不粘炒锅", R.id.btn_check)
        car.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(car.getString(R.string.not_support_store), Phone.toast())

        // btn_right_text is tapped before and after the btn_plus tap; after the second tap the
        // backend cart must hold 2 of goods 2001, the seeded 1 plus one.
        car.findViewById<View>(R.id.btn_right_text).performClick()
        Phone.pass(100)
        Till.tick(car, "坚果礼盒", R.id.btn_plus)
        car.findViewById<View>(R.id.btn_right_text).performClick()
        assertTrue(Phone.waitUntil { Till.cartOf(mobile)["2001"] == 2L })

        // A third tap on btn_right_text, then btn_confirm and the dialog's btn_yes, must empty the
        // cart, because both rows are still ticked.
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
        // The last btn_check in the fragment's view tree is clicked to tick every row, 2001 and
        // 2003 together, and checkout refuses that mix with pay_style_different.
        views(tab).last { it.id == R.id.btn_check }.performClick()
        Phone.pass(100)
        tab.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(main.getString(R.string.pay_style_different), Phone.toast())

        // Unticking 手工牛肉干 leaves only 坚果礼盒, so checkout opens ConfirmOrderActivity.
        Till.tick(main, "手工牛肉干", R.id.btn_check)
        tab.findViewById<View>(R.id.btn_confirm).performClick()
        val confirm = Till.next(ConfirmOrderActivity::class.java)
        Phone.waitUntil { text(confirm).contains("坚果礼盒") }
        // Two of 坚果礼盒 at ¥88 each give the ¥176 total.
        assertTrue(text(confirm).contains("¥176"))
        confirm.onBackPressed()
        Till.back()
        // Back on the tab, 坚果礼盒 is still ticked, so btn_right, btn_confirm and btn_yes delete it
        // and leave only goods 2003 in the backend cart.
        tab.findViewById<View>(R.id.btn_right).performClick()
        Phone.pass(100)
        tab.findViewById<View>(R.id.btn_confirm).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { Till.cartOf(mobile).keys == setOf("2003") })
        val list = tab.findViewById<View>(R.id.list)
        // The list then holds only the 好味食品店 row of 手工牛肉干, priced in cash plus points, with
        // quantity 1.
        until { text(list) == "好味食品店||手工牛肉干||¥39.9 + 100 points|1" }
    }

    @Test
    fun confirmOrderWithPickedAddressRemarkAndAgreementPaysByPoints() {
        val mobile = "13901000003"
        val confirm = confirmFor(mobile, "王家", "2002")
        // This second address is added after the confirm screen has loaded with the default one
        // and is not itself the default, so the screen changes to it only by being picked below.
        Till.address(mobile, "李家", false)
        confirm.findViewById<View>(R.id.btn_select).performClick()
        val addresses = Till.next(ManageAddressActivity::class.java)
        Phone.waitUntil { Phone.pass(20); text(addresses).contains("李家") }
        // Clicking the 李家 row picks it, and Till.back returns to the confirm screen, which must
        // then show 李家.
        row(addresses, "李家").performClick()
        Till.back()
        assertTrue(text(confirm).contains("李家"))

        confirm.findViewById<EditText>(R.id.remark).setText("周末送达")
        Till.submit(confirm)
        Till.password("123456")
        assertTrue(Phone.waitUntil { confirm.isFinishing })
        val order = Till.orders(mobile).single()
        // The order row must record rate as pay_code, pay_status 1, 300 barter_coupons, the picked
        // consignee and the typed remark as user_note.
        assertEquals("[rate, 1, 300, 李家, 周末送达]", "${listOf(order["pay_code"], order["pay_status"], order["barter_coupons"], order["consignee"], order["user_note"])}")
        assertEquals(700L, MallServer.user(mobile)!!["pay_points"])
    }

    @Test
    fun confirmOrderWithCouponPaysPointsPartThenOpensWeChatPay() {
        val mobile = "13901000004"
        val confirm = confirmFor(mobile, "赵家", "2005")
        // Picking the first row of MoneyCouponActivity applies the ¥10 coupon, after which the
        // confirm screen must show ¥149.
        confirm.findViewById<View>(R.id.btn_coupon).performClick()
        val coupons = Till.next(MoneyCouponActivity::class.java)
        Phone.waitUntil { Phone.pass(20); text(coupons).contains("10") }
        views(coupons.window.decorView).first { it.parent is RecyclerView }.performClick()
        Till.back()
        Phone.pass(100)
        assertTrue(text(confirm).contains("Coupon -¥10"))
        assertTrue(text(confirm).contains("¥149"))

        // With check_wechat picked, submitting and entering the pay password must raise a dialog
        // offering online_pay_now, whose btn_yes opens OrderPayActivity showing the new order's
        // order_sn.
        confirm.findViewById<View>(R.id.check_wechat).performClick()
        Till.submit(confirm)
        Till.password("123456")
        assertTrue(Phone.waitUntil { text(ShadowDialog.getLatestDialog().window!!.decorView).contains(confirm.getString(R.string.online_pay_now)) })
        Till.dialogButton(R.id.btn_yes)
        val pay = Till.next(com.zalranex.zhongjunchuang.activity.OrderPayActivity::class.java)
        val order = Till.orders(mobile).single()
        assertTrue(text(pay).contains(order["order_sn"] as String))
        // The order must be mixed_payment with points_pay_status 1, pay_status 0 and cash 149,
        // matching the ¥149 total shown after the coupon.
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
        // Province, city and district are chosen in that order, each by its button followed by
        // Till.pick with the place name.
        for ((button, place) in listOf(R.id.btn_province to "广东省", R.id.btn_city to "深圳市", R.id.btn_district to "南山区")) {
            add.findViewById<View>(button).performClick()
            Till.pick(place)
        }
        add.findViewById<EditText>(R.id.address).setText("科技园2号")
        add.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(Phone.waitUntil { add.isFinishing })
        Till.back()
        // The list shows region and street joined by spaces.
        until { text(manage).contains("广东省 深圳市 南山区 科技园2号") }

        row(manage, "陈家").performClick()
        val edit = Till.next(AddAddressActivity::class.java)
        // Opening the saved row loads its region back into the edit screen.
        until { text(edit).contains("广东省|深圳市|南山区") }
        edit.findViewById<EditText>(R.id.address).setText("科技园3号")
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(Phone.waitUntil { edit.isFinishing })
        Till.back()
        until { text(manage).contains("广东省 深圳市 南山区 科技园3号") }
        // Exactly one address row for this mobile shows that the edit updated the saved row rather
        // than adding a second one.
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
        // Clicking btn_check on 吴家 must move the default, so that Till.addresses then maps 周家 to 0
        // and 吴家 to 1.
        row(manage, "吴家").findViewById<View>(R.id.btn_check).performClick()
        assertTrue(Phone.waitUntil { Till.addresses(mobile) == mapOf("周家" to 0L, "吴家" to 1L) })
        // indexOf(吴家) in 0 until indexOf(周家) holds only when 吴家 is present and listed before 周家.
        until { text(manage).indexOf("吴家") in 0 until text(manage).indexOf("周家") }
        // Deleting 周家 needs the dialog's btn_yes, after which only 吴家 remains, still flagged 1.
        row(manage, "周家").findViewById<View>(R.id.btn_delete).performClick()
        Till.dialogButton(R.id.btn_yes)
        assertTrue(Phone.waitUntil { Till.addresses(mobile) == mapOf("吴家" to 1L) })
        until { !text(manage).contains("周家") }
    }

    @Test
    fun myCouponsListsUnusedAndUsedOnesAndOpensTheOrderOfAUsedOne() {
        val mobile = "13901000007"
        Phone.login(mobile)
        // A used voucher (is_use 1) worth 5 and tied to order o plus the mobile is added for this
        // user; the unused ¥10 one is not added here.
        synchronized(MallServer.lock()) {
            @Suppress("UNCHECKED_CAST") val all = MallServer.table("vouchers") as MutableList<Shop.M>
            all.add(Shop.M(mapOf("vouchers_id" to "v$mobile", "user_id" to MallServer.user(mobile)!!["user_id"], "is_use" to 1L,
                "add_time" to "2024-01-01 00:00:00", "voucher_limit" to "5", "is_voucher" to 1L, "order_id" to "o$mobile")))
        }
        val app = RuntimeEnvironment.getApplication()
        val coupons = Till.start(MoneyCouponActivity::class.java, Intent(app, MoneyCouponActivity::class.java).putExtra("pageType", 0))
        until { text(coupons).contains("¥10") }
        coupons.findViewById<View>(R.id.menu_used).performClick()
        // The used tab must show the ¥5 voucher with its order number and no longer show the
        // unused ¥10 one.
        until { text(coupons).contains("¥5|Order no. o$mobile") && !text(coupons).contains("¥10") }
        // The first view whose parent is a RecyclerView is the first row, the used voucher;
        // clicking it opens OrderInfoActivity with its order_id as orderId.
        views(coupons.window.decorView).first { it.parent is RecyclerView }.performClick()
        val order = Till.next(OrderInfoActivity::class.java)
        assertEquals("o$mobile", order.intent.getStringExtra("orderId"))
        order.onBackPressed()
        Till.back()
        // Returning from the order must leave the used tab still showing.
        until { text(coupons).contains("¥5|Order no. o$mobile") }
    }

    /** A signed-in user with the pay password 123456 and the default address of [consignee], on the confirm screen of one [goods]. */
    private fun confirmFor(mobile: String, consignee: String, goods: String): ConfirmOrderActivity {
        Phone.login(mobile)
        Till.payPassword(mobile, "123456")
        Till.address(mobile, consignee, true)
        val confirm = Till.checkout(mobile, goods to 1)
        // Waiting for the consignee's name makes sure the default address has reached the confirm
        // screen before the caller goes on.
        assertTrue(Phone.waitUntil { text(confirm).contains(consignee) })
        return confirm
    }
}
