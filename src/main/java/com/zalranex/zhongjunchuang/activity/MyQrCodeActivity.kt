/*
 * Shows a QR code for a URL passed in the intent; afterCreate also reads the title and a type from
 * the intent. initViews uses title and url, so afterCreate must run before it or the lateinit
 * access throws. The code is encoded on a background thread and set on the image view when
 * encoding finishes.
 */
package com.zalranex.zhongjunchuang.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.view.View
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.QrCodeBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.galsavel.core.util.ScreenAdapter

class MyQrCodeActivity: BaseZjcActivity() {

  private var type = 0
  private lateinit var title: String
  private lateinit var url: String
  private lateinit var binding: QrCodeBinding

  override fun initViews() {
    setTitle(title)
    setLayout(R.layout.act_my_qr_code)
    binding = childBinding as QrCodeBinding
    object: AsyncTask<Void, Void, Bitmap>() {
      /**
       * Encodes url into a bitmap 500dp wide, converted to pixels, with the launcher icon passed
       * as the logo.
       */
      override fun doInBackground(vararg params: Void?): Bitmap {
        val logo = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
        return QRCodeEncoder.syncEncodeQRCode(url, ScreenAdapter.getInstance().dp2px(500), Color.parseColor("#DC1200"), logo)
      }

      override fun onPostExecute(bitmap: Bitmap) {
        binding.qrCodeImage.setImageBitmap(bitmap)
      }
    }.execute()
  }

  override fun afterCreate() {
    type = intent.getIntExtra("type", 0)
    title = intent.getStringExtra("title")
    url = intent.getStringExtra("url")
  }

  private fun saveQrCode() {

  }

  private fun shareQrCode() {

  }

  override fun onClick(v: View?) {
    super.onClick(v)
    when (v?.id ?: return) {
      R.id.btn_share -> {
        // Users who are not logged in are sent to the login screen before anything else happens.
        if (loginUser == null) {
          ActivityNavigator.openLogin2(this)
        } else {
          if (type == 0) {
            saveQrCode()
          } else {
            shareQrCode()
          }
        }
      }
    }
  }
}
