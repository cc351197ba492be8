/*
 * Runs a camera QR scan and hands the decoded text back to the caller under the "result" extra
 * with RESULT_OK, then finishes. A successful scan vibrates, stops the scan line and plays a beep
 * first. The camera only starts in onStart once cameraReady is set, and a permission grant calls
 * onStart directly. initViews prepares the beep player before it asks for the CAMERA permission,
 * and onDestroy releases it. If the permission is denied, the screen closes.
 */
package com.zalranex.zhongjunchuang.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.ScanViewBinding
import com.galsavel.core.util.ScreenAdapter
import java.io.IOException

class ScanActivity : BaseZjcActivity(), QRCodeView.Delegate {

    /**
     * Set only when the permission is granted, so onStart never opens the camera before CAMERA is
     * held.
     */
    private var cameraReady: Boolean = false

    private lateinit var binding: ScanViewBinding

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate2()
        binding.scanView.stopSpot()
        mediaPlayer.start()
        val intent = Intent()
        // ScanPayActivity.onActivityResult reads this "result" extra.
        intent.putExtra("result", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onScanQRCodeOpenCameraError() {
        showToastById(R.string.open_camera_error)
    }
    /**
     * Applied to both the left and right channels of the beep.
     */
    private val beepVolume = 0.6f
    private lateinit var mediaPlayer: MediaPlayer

    private fun onChanged() {
        // Volume keys now adjust the music stream, which is the same stream the beep plays on.
        this.volumeControlStream = AudioManager.STREAM_MUSIC
        mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        val file = resources.openRawResourceFd(R.raw.beep)
        try {
            mediaPlayer.setDataSource(file.fileDescriptor, file.startOffset, file.length)
            // The descriptor is closed once setDataSource has taken it; the player keeps its own
            // reference.
            file.close()
            mediaPlayer.setVolume(beepVolume, beepVolume)
            mediaPlayer.prepare()
        } catch (ioe: IOException) {
        }
    }

    private fun vibrate2() {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200L)
    }

    override fun onPermissionsGranted() {
        this.cameraReady = true
        // Starts the camera immediately instead of waiting for the next lifecycle start.
        onStart()
    }

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {
        finish()
    }


    override fun onStart() {
        super.onStart()
        if (cameraReady) {
            binding.scanView.run {
                startCamera()
                showScanRect()
                startSpot()
            }
        }
    }


    override fun onStop() {
        // cameraReady stays true, so onStart restarts the camera when the screen becomes visible
        // again.
        binding.scanView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        binding.scanView.onDestroy()
        mediaPlayer.release()
        super.onDestroy()
    }


    override fun initViews() {
        setTitle(R.string.scan)
        setLayout(R.layout.act_scan)
        binding = childBinding as ScanViewBinding
        binding.scanView.setDelegate(this)
        val scanBox = binding.scanView.scanBoxView
        scanBox.run {
            // Each literal passes through ScreenAdapter.scale, so the box sizes follow the screen
            // rather than being raw pixels.
            barcodeRectHeight = ScreenAdapter.instance().scale(500)
            rectWidth = ScreenAdapter.instance().scale(600)
            rectHeight = ScreenAdapter.instance().scale(600)
            cornerLength = ScreenAdapter.instance().scale(100)
            cornerSize = ScreenAdapter.instance().scale(10)
            tipTextSize = ScreenAdapter.instance().scale(36)
            topOffset = ScreenAdapter.instance().scale(500)
        }
        // The player is ready before the permission request, so a scan that succeeds never meets
        // an unprepared beep.
        onChanged()
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.CAMERA))
    }


}
