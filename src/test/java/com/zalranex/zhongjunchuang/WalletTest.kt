/*
 * Robolectric tests of the user centre and wallet screens, run against the shop state held by
 * MallServer. A test signs a mobile in through Phone.login, MallServer.signIn or setPayPassword,
 * drives the screens with clicks and typed text, and waits with Phone.waitUntil for shown texts,
 * toasts or finishing screens. Most tests then read balances straight from MallServer.user. The
 * helpers at the end share the flow: agreeAndGo passes an agreement screen, form runs the bank
 * card form for a result, typePassword presses keys on the pay keypad popup, and overThenWithin
 * checks a refused amount before entering an accepted one.
 */
package com.zalranex.zhongjunchuang

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import backend.MallServer
import backend.Shop
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.Phone.views
import com.zalranex.zhongjunchuang.Phone.texts
import com.zalranex.zhongjunchuang.Phone.toast
import com.zalranex.zhongjunchuang.activity.*
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.fragment.OperateLogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user centre, balance, ledger, bank cards, transfers, settlement and records. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * A getter, so every use shadows the application that is current at that moment.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun backend() = Phone.backend()

    @Test
    fun centreOpensItsScreensAndScanPayChecksThePayPassword() {
        // This also signs 13901200001 in, which is why the centre below shows that mobile as
        // nickname.
        setPayPassword("13901200001", "135790")
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES)
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<View>(R.id.tab_center).performClick()
        assertTrue(Phone.waitUntil { texts(main).containsAll(listOf("Nickname:13901200001", "Available points: 1000")) })
        // nextStartedActivity pops one start per click, so each button's first start must be its
        // own screen or the pairs fall out of step.
        for ((id, screen) in listOf(R.id.btn_balance to MyBalanceActivity::class, R.id.btn_money_detail to MoneyDetailActivity::class,
                R.id.btn_receive to OrderCenterActivity::class, R.id.btn_coupon to MoneyCouponActivity::class,
                R.id.btn_log to SoleExchangeActivity::class, R.id.btn_my_share to MyShareActivity::class,
                R.id.btn_my_qr_code to MyWebQrCodeActivity::class, R.id.btn_complaint to MyComplaintActivity::class,
                R.id.btn_collection to MyCollectionActivity::class, R.id.btn_setting to SettingActivity::class,
                R.id.header to UserInfoActivity::class, R.id.btn_transfer to CareInfoActivity::class)) {
            main.findViewById<View>(id).performClick()
            assertEquals(screen.java.name, app.nextStartedActivity.component?.className)
        }
        main.findViewById<View>(R.id.btn_pay).performClick()
        // getIntExtra defaults to 0 here, so a missing extra fails just as a wrong one does.
        assertEquals(1, app.nextStartedActivity.getIntExtra("orderStatus", 0))
        // scan-to-pay: a wrong pay password is refused, the right one opens the scanner
        main.findViewById<View>(R.id.btn_scan_pay).performClick()
        typePassword("111111")
        // A wrong pay password is expected to produce this toast and start nothing.
        assertTrue(Phone.waitUntil { toast() == "支付密码错误" })
        main.findViewById<View>(R.id.btn_scan_pay).performClick()
        typePassword("135790")
        // The scanner starts only after the password check replies, so this waits with peek, which
        // leaves the start queued for the next line.
        Phone.waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(ScanPayActivity::class.java.name, app.nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.btn_logout).performClick()
        // After logout the header must lose the nickname.
        assertTrue(Phone.waitUntil { !texts(main).contains("Nickname:13901200001") })
        main.findViewById<View>(R.id.btn_balance).performClick()
        // Signed out, the balance button leads to the sign-in screen instead of the balance
        // screen.
        assertEquals(LoginActivity2::class.java.name, app.nextStartedActivity.component?.className)
        main.findViewById<View>(R.id.btn_login).performClick()
        assertEquals(LoginActivity2::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun balanceShowsThePointsAndConvertsTransferablePoints() {
        Phone.login("13901200002")
        val screen = Robolectric.buildActivity(MyBalanceActivity::class.java).setup().get()
        // 1000 points and 500 transferable points, the amounts a new account is seen to start with
        // here.
        assertTrue(Phone.waitUntil { texts(screen).containsAll(listOf("1000", "500")) })
        val amount = screen.findViewById<EditText>(R.id.coupon)
        amount.setText("200")
        // 600 is more than the 500 transferable, so the tip must show and commit stays off; 200 is
        // then committed.
        overThenWithin(amount, "600", screen.getString(R.string.coupon_not_enough), "200", screen.findViewById(R.id.btn_commit))
        // After the conversion, 1000 + 200 = 1200 points and 500 - 200 = 300 transferable.
        assertTrue(Phone.waitUntil { texts(screen).containsAll(listOf("1200", "300")) })
        assertEquals(300L, MallServer.user("13901200002")["make_over_integral"])
    }

    @Test
    fun ledgerIsGroupedByMonthAndFilteredByStatusAndMonth() {
        val user = Phone.login("13901200003")
        // Two rows fall in one month and one in the next; Tea and Soap have transfer_type 1 and
        // Rice has 0.
        Phone.rows("ledger") { ledger ->
            for ((month, type, goods) in listOf(Triple("2025-11", 1, "Tea"), Triple("2025-11", 0, "Rice"), Triple("2025-12", 1, "Soap")))
                ledger.add(Shop.M(mapOf("user_id" to user.userId, "time" to month, "transfer_type" to type, "goods_name" to goods,
                        "order_sn" to "SN$goods", "order_id" to "1", "add_time" to "$month-05 10:00:00")))
        }
        val screen = Robolectric.buildActivity(MoneyDetailActivity::class.java).setup().get()
        // Rows are expected under month headers, with the later month present as a header.
        assertTrue(Phone.waitUntil { texts(screen).containsAll(listOf("2025-12", "Soap", "2025-11", "Tea", "Rice")) })

        val search = search(screen)
        // btn_Reached keeps only type 1 rows, so Rice must drop out.
        search.findViewById<View>(R.id.btn_Reached).performClick()
        search.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(Phone.waitUntil { texts(screen).containsAll(listOf("Soap", "Tea")) && !texts(screen).contains("Rice") })

        val filter = search(screen)
        // Picking that year and November keeps Tea and Rice and drops Soap.
        pick(filter.findViewById(R.id.year), "2025年")
        pick(filter.findViewById(R.id.month), "11月")
        filter.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(Phone.waitUntil { texts(screen).containsAll(listOf("Tea", "Rice")) && !texts(screen).contains("Soap") })
    }

    @Test
    fun bankCardsAreAddedEditedAndDeleted() {
        Phone.login("13901200004")
        val list = Robolectric.buildActivity(MyBankCardActivity::class.java).setup().get()
        // Lets the list's first load settle before the add button is pressed.
        Phone.waitUntil { true }
        list.findViewById<View>(R.id.btn_right_text).performClick()
        form(list) { form ->
            form.findViewById<EditText>(R.id.mobile).setText("13901200004")
            form.findViewById<EditText>(R.id.bank_card).setText("6222021234567890123")
            // With mobile and card filled but the ID card empty, commit must stay disabled.
            assertFalse(enabled(form.findViewById(R.id.btn_commit))) // the ID card is still empty
            form.findViewById<EditText>(R.id.id_card).setText("110101199001011234")
            tap(form.findViewById(R.id.btn_commit))
        }
        // The list masks the card to its first three and last four digits and the mobile the same
        // way.
        assertTrue(Phone.waitUntil { texts(list).containsAll(listOf("622 **** **** 0123", "139 **** 0004")) })

        // Tapping the row reopens the form for editing, handled by form() like an add.
        row(list).performClick()
        form(list) { form -> form.findViewById<EditText>(R.id.mobile).setText("13911112222"); tap(form.findViewById(R.id.btn_commit)) }
        assertTrue(Phone.waitUntil { texts(list).contains("139 **** 2222") })

        // A long press asks for confirmation; btn_yes deletes.
        row(list).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(Phone.waitUntil { !texts(list).contains("139 **** 2222") })
        // The deleted card stays in the banks table with is_delete 1. The table is read under
        // MallServer.lock() as its accessor requires.
        synchronized(MallServer.lock()) { assertEquals(1, (MallServer.table("banks").single { it["phone"] == "13911112222" }["is_delete"] as Number).toInt()) }
    }

    @Test
    fun transferMovesPointsToAnotherMember() {
        // Creates the receiving account first; setPayPassword then signs the sender in last, so
        // the app acts as 13901200005.
        MallServer.signIn("13901200006")
        setPayPassword("13901200005", "246810")
        // Article 1260 with tag 2 leads from the agreement to the transfer screen.
        val transfer = agreeAndGo("1260", 2, TransferActivity::class.java)
        val amount = transfer.findViewById<EditText>(R.id.user_coupon)
        assertTrue(Phone.waitUntil { amount.hint == "Enter 100 to 50000 points" })
        transfer.findViewById<EditText>(R.id.user_id).setText(MallServer.user("13901200006")["user_id"].toString())
        transfer.findViewById<EditText>(R.id.user_name).setText("Wang")
        transfer.findViewById<EditText>(R.id.user_mobile).setText("13901200006")
        amount.setText("600")
        // 600 exceeds the 500 transferable points, so the tip is expected at once.
        assertEquals(transfer.getString(R.string.coupon_not_enough2), toast())
        amount.setText("200")
        Phone.pass(1100)
        // A fee of 10 on 200 points is expected once the Phone.pass(1100) has run.
        assertTrue(Phone.waitUntil { transfer.findViewById<TextView>(R.id.user_poundage).text == "10" })
        tap(transfer.findViewById(R.id.btn_commit))
        // The transfer is confirmed in a dialog before the pay password is asked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        typePassword("246810")
        assertTrue(Phone.waitUntil { transfer.isFinishing })
        assertEquals(300L, MallServer.user("13901200005")["make_over_integral"])
        // The sender drops 500 - 200 = 300. The receiver's 690 fits the same starting 500 plus 200
        // less the 10 fee.
        assertEquals(690L, MallServer.user("13901200006")["make_over_integral"])
    }

    @Test
    fun pointsGoOutToSlbAndToLedouWithinTheirLimits() {
        Phone.login("13901200007")
        val sole = Robolectric.buildActivity(SoleExchangeActivity::class.java).setup().get()
        sole.findViewById<View>(R.id.tv_areaCode).performClick()
        Phone.waitUntil { true }
        // The area code popup's China entry is found by its text and pressed through its clickable
        // parent.
        press(views(app.latestPopupWindow.contentView).first { it is TextView && it.text.toString() == "China" })
        // The agreement box must be ticked before any amount can be confirmed.
        sole.findViewById<CheckBox>(R.id.agree).performClick()
        // 60000 is refused with sole_tip; 300 is accepted, leaving 500 - 300 = 200 transferable.
        overThenWithin(sole.findViewById(R.id.count), "60000", sole.getString(R.string.sole_tip), "300", sole.findViewById(R.id.btn_confirm))
        assertTrue(Phone.waitUntil { sole.isFinishing })
        assertEquals(200L, MallServer.user("13901200007")["make_over_integral"])

        val ledou = Robolectric.buildActivity(LexchangeActivity::class.java).setup().get()
        // 20000 is refused with ledou_tip2; 150 is accepted, leaving 200 - 150 = 50.
        overThenWithin(ledou.findViewById(R.id.count), "20000", ledou.getString(R.string.ledou_tip2), "150", ledou.findViewById(R.id.btn_confirm))
        assertTrue(Phone.waitUntil { ledou.isFinishing })
        assertEquals(50L, MallServer.user("13901200007")["make_over_integral"])
    }

    @Test
    fun payPointsAreSettledToACentreAfterTheAgreement() {
        setPayPassword("13901200008", "112233")
        // Article 1259 with tag 1 leads to the settlement screen.
        val settle = agreeAndGo("1259", 1, CalculateActivity::class.java)
        settle.findViewById<EditText>(R.id.center_name).setText("朝阳结算中心")
        settle.findViewById<EditText>(R.id.points).setText("200")
        settle.findViewById<EditText>(R.id.center_id).setText("3999")
        // An unknown centre id is expected to raise this toast and keep commit disabled.
        assertTrue(Phone.waitUntil { toast() == "结算中心不存在" })
        assertFalse(enabled(settle.findViewById(R.id.btn_commit)))
        settle.findViewById<EditText>(R.id.center_id).setText("3001")
        // With a known centre, 200 points settle as 180 income for the store, i.e. 90 percent.
        assertTrue(Phone.waitUntil { settle.findViewById<TextView>(R.id.text_store_income).text == "180" })
        assertEquals("200", settle.findViewById<TextView>(R.id.text_user_pay).text)
        tap(settle.findViewById(R.id.btn_commit))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        typePassword("112233")
        assertTrue(Phone.waitUntil { settle.isFinishing })
        // Pay points fall from 1000 to 1000 - 200 = 800.
        assertEquals(800L, MallServer.user("13901200008")["pay_points"])
    }

    @Test
    fun recordsTabAndRecordScreenPageTheOperationLog() {
        val user = Phone.login("13901200009")
        Phone.rows("logs") { logs ->
            for (i in 10..23) logs.add(Shop.M(mapOf("user_id" to user.userId, "time" to "2025-01-01 10:00:$i", "type" to "登录", "descs" to "step $i")))
        }
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<View>(R.id.tab_message).performClick()
        val list = views(main.supportFragmentManager.fragments.single { it is OperateLogFragment }.view!!).filterIsInstance<RecyclerView>().single()
        assertTrue(Phone.waitUntil { texts(main).containsAll(listOf("注册成功，获得1000积分红包", "step 20")) })
        // The first page reaches step 20 but not step 14, so older rows need paging.
        assertFalse(texts(main).contains("step 14"))
        // The condition scrolls the list by 500 px on every check and holds only once step 10, the
        // oldest row, has loaded.
        assertTrue(Phone.waitUntil { false.also { list.scrollBy(0, 500) } || texts(main).contains("step 10") })

        val records = Robolectric.buildActivity(OperateRecordActivity::class.java).setup().get()
        // The record screen lists the newest step and the registration entry.
        assertTrue(Phone.waitUntil { texts(records).containsAll(listOf("step 23", "注册")) })
    }

    // ---------------------------------------------------------------- helpers

    /** Sets the pay password the way SetPayPasswordActivity sends it (sendSMS, then updatePayPsd). */
    private fun setPayPassword(mobile: String, password: String) {
        // Signs the mobile in; its token goes into updatePayPsd below.
        val user = Phone.login(mobile)
        HttpClient.instance().post("sendSMS", "https://www.mall.example/aosuite/notokenapi/app/v1/sendSMS.jhtml",
                HttpParams("sms_type", "pay_password").apply { put("mobile", mobile) }, MainDataParser.instance())
        // The code is read back from the server, since updatePayPsd needs it.
        Phone.waitUntil { MallServer.lastSms(mobile) != null }
        val params = HttpParams("token", user.token)
        params.put("mobile", mobile)
        // The password is sent as the MD5 of the salt followed by the plain password.
        params.put("pay_password", SignUtil.md5(PasswordSalt.salt() + password))
        params.put("type", "pay_password")
        params.put("code", MallServer.lastSms(mobile))
        HttpClient.instance().post("updatePayPsd", "https://www.mall.example/aosuite/api/app/v1/updatePayPsd.jhtml", params, UserDataParser.instance())
        // Returns only once the server has stored a pay password.
        assertTrue(Phone.waitUntil { MallServer.user(mobile)["pay_password"] != null })
    }

    /** Opens an agreement as CareInfoActivity with this tag, agrees and goes on to the next screen. */
    private fun <T : Activity> agreeAndGo(article: String, tag: Int, next: Class<T>): T {
        // id picks the article and tag picks the screen that follows it.
        val intent = Intent(RuntimeEnvironment.getApplication(), CareInfoActivity::class.java).putExtra("id", article).putExtra("tag", tag)
        val care = Robolectric.buildActivity(CareInfoActivity::class.java, intent).setup().get()
        val agree = care.findViewById<CheckBox>(R.id.agree)
        // The box becomes enabled only after the article has loaded.
        assertTrue(Phone.waitUntil { agree.isEnabled })
        // Next must stay off until the box is ticked.
        assertFalse(enabled(care.findViewById(R.id.btn_next)))
        agree.performClick()
        tap(care.findViewById(R.id.btn_next))
        return Phone.next(next)
    }

    /** Runs the bank card form that [list] asked for, then hands its result back to [list]. */
    private fun form(list: Activity, fill: (Activity) -> Unit) {
        // Takes the startActivityForResult record that the list made when asking for the form.
        val asked = shadowOf(list).nextStartedActivityForResult
        // Pops the same start from the application's queue, so later nextStartedActivity checks
        // skip it.
        app.nextStartedActivity
        val form = Robolectric.buildActivity(BankCardActivity::class.java, asked.intent).setup().get()
        fill(form)
        assertTrue(Phone.waitUntil { form.isFinishing })
        // The form's result code goes back to the list with no data, as if the form had returned.
        shadowOf(list).receiveResult(asked.intent, shadowOf(form).resultCode, null)
    }

    /**
     * The first child of the first RecyclerView, i.e. the top visible row.
     */
    private fun row(activity: Activity) = views(activity.window.decorView).filterIsInstance<RecyclerView>().first().getChildAt(0)

    /** Opens the ledger's search popup and waits out its own reset to "all". */
    private fun search(screen: Activity): View {
        screen.findViewById<View>(R.id.btn_search).performClick()
        // Waits out the popup's own reset to "all", so the picks that follow are not undone.
        Phone.pass(600)
        return app.latestPopupWindow.contentView
    }

    private fun pick(wheel: ListView, item: String) {
        // Fails with NoSuchElementException when no entry equals the text.
        val at = (0 until wheel.count).first { wheel.getItemAtPosition(it) == item }
        wheel.performItemClick(null, at, 0)
    }

    /** Taps the digits on the pay-password keypad that is showing. */
    private fun typePassword(password: String) {
        // Lets the keypad popup show before its keys are read.
        Phone.waitUntil { true }
        val keys = app.latestPopupWindow.contentView
        // Each digit key is found by its text, so the key labels must be the bare digits.
        for (digit in password) press(views(keys).first { it is TextView && it.text.toString() == "$digit" })
        // Lets the password check that the last key started begin before the caller waits on its
        // outcome.
        Phone.waitUntil { true }
    }

    /** Types [tooMuch] in [field]: [tip] shows and [button] stays off; then types [amount] and taps [button]. */
    private fun overThenWithin(field: EditText, tooMuch: String, tip: String, amount: String, button: View) {
        field.setText(tooMuch)
        // The tip is expected as soon as the text changes, with no wait in between.
        assertEquals(tip, toast())
        assertFalse(enabled(button))
        field.setText(amount)
        tap(button)
    }

    private fun tap(button: View) {
        // Fails on a disabled button instead of clicking it without effect.
        assertTrue(enabled(button))
        button.performClick()
    }

    /** Whether the view is enabled once the pending bindings have run. */
    private fun enabled(view: View): Boolean {
        // Runs 50 ms of pending work first, since the enabled state is bound after text changes.
        Phone.pass(50)
        return view.isEnabled
    }

    private fun press(view: View) {
        var v = view
        // The matched text view may carry no listener itself, so this climbs to the first parent
        // that has one.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }
}
