/*
 * Drives the pay screens under Robolectric against MallServer: the order pay picture, a bank-card
 * quick pay that is cancelled, the pay code drawn as QR and barcode, and paying a scanned shop
 * with points. Screens start and pause through Till's stack, and Till.back hands a finished
 * screen's result to the one under it, so every test ends with Till.close. QR and barcode contents
 * are checked by decoding the shown bitmaps with ZXing.
 */
package com.zalranex.zhongjunchuang

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import backend.MallServer
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.sharesdk.framework.Platform
import com.galsavel.core.view.GalsavelImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zalranex.zhongjunchuang.Phone.text
import com.zalranex.zhongjunchuang.Phone.until
import com.zalranex.zhongjunchuang.activity.OrderPayActivity
import com.zalranex.zhongjunchuang.activity.PayInputActivity
import com.zalranex.zhongjunchuang.activity.ScanActivity
import com.zalranex.zhongjunchuang.activity.ScanPayActivity
import com.zalranex.zhongjunchuang.activity.ShouXinPayActivity
import com.zalranex.zhongjunchuang.activity.ViewQrPayCodeActivity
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
import org.robolectric.shadows.ShadowMediaPlayer

/** Paying: the pay picture, the bank-card quick pay, the pay code and paying a scanned shop. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() = Phone.backend()

    /**
     * Closes every screen on Till's stack, top first.
     */
    @After
    fun close() = Till.close()

    @Test
    fun orderPayShowsThePictureCopiesTheOrderNumberAndSharesThePicture() {
        Phone.login("13901000011")
        // payStyle 0 shows the alipay page with this order number.
        val intent = Intent(app, OrderPayActivity::class.java).putExtra("orderSn", "20240101120000100").putExtra("payStyle", 0)
        val pay = Till.start(OrderPayActivity::class.java, intent)
        Phone.pass(100)
        assertTrue(text(pay).startsWith(pay.getString(R.string.ali_pay)))
        assertTrue(text(pay).contains("20240101120000100"))
        pay.findViewById<View>(R.id.btn_copy).performClick()
        assertEquals("20240101120000100", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        pay.findViewById<View>(R.id.btn_share).performClick()
        assertEquals("https://www.mall.example/aosuite/static/image/alipay.jpg", Platform.getLastShare().imageUrl)
        // Waits until the picture has loaded: its centre pixel's blue channel must exceed 200.
        val picture = Phone.views(pay.window.decorView).filterIsInstance<GalsavelImageView>().single()
        until { (picture.drawable as? BitmapDrawable)?.bitmap?.run { Color.blue(getPixel(width / 2, height / 2)) > 200 } == true }
    }

    @Test
    fun bankCardQuickPayAnswersUnpaidAndTheOrderStaysUnpaid() {
        val mobile = "13901000012"
        Phone.login(mobile)
        // A default address, so the confirm screen shows this consignee.
        Till.address(mobile, "郑家", true)
        val confirm = Till.checkout(mobile, "2001" to 1)
        assertTrue(Phone.waitUntil { text(confirm).contains("郑家") })
        confirm.findViewById<View>(R.id.check_yi).performClick()
        Till.submit(confirm)
        assertTrue(Phone.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        // ShouXinPayActivity finishes by itself; back hands its result to the confirm screen,
        // which shows the cancelled-pay dialog.
        val quick = Till.next(ShouXinPayActivity::class.java)
        assertTrue(Phone.waitUntil { quick.isFinishing })
        Till.back()
        assertTrue(Phone.waitUntil { text(ShadowDialog.getLatestDialog().window!!.decorView).contains("用户取消了支付") })
        val order = Till.orders(mobile).single()
        // pay_status stays 0 and cash is 88.
        assertEquals("[0, 88]", "${listOf(order["pay_status"], order["cash"])}")
    }

    @Test
    fun payCodeShowsAsQrAndTheSameBarcodeOnBothScreens() {
        Phone.login("13901000013")
        val scanPay = Till.start(ScanPayActivity::class.java)
        // Both codes are drawn as bitmaps once the code reply arrives.
        assertTrue(Phone.waitUntil { listOf(R.id.qr_code, R.id.bar_code).all { scanPay.findViewById<ImageView>(it).drawable is BitmapDrawable } })
        Phone.pass(100)
        val qr = decode(scanPay.findViewById(R.id.qr_code))
        val bar = decode(scanPay.findViewById(R.id.bar_code))
        // The code is the QR text before the first "&".
        val code = qr.substringBefore("&")
        // Shown masked: first four characters, a star for each middle one, last four; an
        // 18-character code gives 4 + 10 stars + 4.
        assertTrue(text(scanPay).contains(code.take(4) + "*".repeat(code.length - 8) + code.takeLast(4)))
        assertEquals(qr, bar)
        scanPay.findViewById<View>(R.id.bar_code).performClick()
        val full = Till.next(ViewQrPayCodeActivity::class.java)
        until { full.findViewById<ImageView>(R.id.bar_code).drawable is BitmapDrawable }
        assertEquals(bar, decode(full.findViewById(R.id.bar_code)))
        // Whitespace and no-break spaces are stripped before matching, so spacing in the shown
        // code does not matter.
        assertTrue(text(full).replace(Regex("[\\s\u00a0]"), "").contains(code))
    }

    @Test
    fun scanAShopCodeAndPayItWithPointsAndThePayPassword() {
        val mobile = "13901000014"
        Phone.login(mobile)
        Till.payPassword(mobile, "654321")
        val scanPay = Till.start(ScanPayActivity::class.java)
        // Waits for the masked code, so the screen has loaded.
        until { text(scanPay).contains("****") }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Gives every media source a 200 ms duration, since Robolectric's MediaPlayer fails for
        // sources it has no info on.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        scanPay.findViewById<View>(R.id.btn_scan).performClick()
        val scan = Till.next(ScanActivity::class.java)
        // Hands the scanner a result as if the camera had read it.
        assertTrue(scan.findViewById<ZXingView>(R.id.scan_view).deliverScanResult("zjc15181001"))
        Till.back()
        assertTrue(Phone.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val input = Till.next(PayInputActivity::class.java)
        Phone.pass(100)
        assertTrue(text(input).contains("好味食品店"))
        input.findViewById<EditText>(R.id.points).setText("50")
        input.findViewById<View>(R.id.btn_commit).performClick()
        Till.password("654321")
        assertTrue(Phone.waitUntil { input.isFinishing })
        assertEquals("支付成功", Phone.toast())
        // pay_points ends at 950, stored as a Long.
        assertEquals(950L, MallServer.user(mobile)!!["pay_points"])
    }

    /**
     * Reads the bitmap's ARGB pixels into a luminance source and decodes them; when no code is
     * found, MultiFormatReader throws and the test fails.
     */
    private fun decode(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }
}
