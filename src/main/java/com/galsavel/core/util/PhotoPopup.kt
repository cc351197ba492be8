/*
 * Shows a bottom popup that lets the user take a photo or pick one from the gallery, and hands the
 * resulting file path to a ResultCallback. A button click starts the camera or gallery activity
 * with request code 2305 or 2306, and the host activity must pass its results to onActivityResult.
 * From there the path goes straight to the callback, or through a crop request with code 2307
 * first. Directory, file provider and suffix must be set before the camera or crop steps run,
 * since they are dereferenced with !!. One shared instance is used, and reset clears the per-use
 * state between uses.
 */
package com.galsavel.core.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.galsavel.core.R
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.binding.PhotoPickerDialogBinding

class PhotoPopup : View.OnClickListener {

    private var popupWindow: PopupWindow? = null

    private var directory: String? = null
    private var fileProvider: String? = null
    private var suffix: String? = null
    /**
     * File the camera or crop writes to. It is set before the external activity starts and read
     * back when that activity's result arrives.
     */
    private var photoPath: String? = null

    private var activity: Activity? = null
    private var binding: PhotoPickerDialogBinding? = null
    private var callback: ResultCallback? = null;

    /**
     * When true, camera and gallery results go through a crop step of cropWidth by cropHeight
     * instead of straight to the callback.
     */
    private var crop = false
    private var cropWidth = 0
    private var cropHeight = 0

    fun setDirectory(directory: String): PhotoPopup {
        this.directory = directory
        return this
    }

    fun setFileProvider(fileProvider: String): PhotoPopup {
        this.fileProvider = fileProvider
        return this
    }

    fun setSuffix(suffix: String): PhotoPopup {
        this.suffix = suffix
        return this
    }

    /**
     * Clears the per-use state so the singleton can serve the next screen, while keeping
     * directory, fileProvider and suffix. A null popupWindow makes the next show rebuild the view
     * for the new activity.
     */
    fun reset() {
        callback = null
        binding = null
        popupWindow = null
        activity = null
        photoPath = null
        crop = false
        cropWidth = 0
        cropHeight = 0
    }

    interface ResultCallback {
        fun uploadImage(path: String?)
    }

    /**
     * Any resultCode other than RESULT_OK, or an unknown request code, is ignored, so a cancelled
     * camera or picker never reaches the callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // photo taken with the camera
                2305 -> if (!crop) {
                    callback?.uploadImage(photoPath)
                } else {
                    IntentUtil.cropImage(
                        activity!!,
                        photoPath!!,
                        cropWidth,
                        cropHeight,
                        2307,
                        fileProvider!!
                    )
                }

                // image picked from the gallery
                2306 -> {
                    // The gallery result carries no file path of its own, so the path is resolved
                    // from the returned intent.
                    val path = IntentUtil.getPathFromIntent(activity!!, data)
                    if (!crop) {
                        callback?.uploadImage(path)
                    } else {
                        // A gallery image is cropped into a newly generated file, and the picked
                        // file is not written over.
                        photoPath = IntentUtil.generateFileName(directory!!, suffix!!)
                        IntentUtil.cropImage(
                            activity!!,
                            photoPath!!,
                            cropWidth,
                            cropHeight,
                            2307,
                            fileProvider!!
                        )
                    }
                }

                // cropped image returned
                2307 -> {
                    // The crop result returns the bitmap in its extras under "data". It is saved
                    // to photoPath, the same path given to the crop request.
                    val bitmap: Bitmap? = data?.extras?.getParcelable("data")
                    ImageUtil.save(bitmap, photoPath!!)
                    callback?.uploadImage(photoPath)
                }

            }
        }
    }

    private fun showPopupWindow(activity: Activity) {
        // The window is built only once per reset. Later calls reuse it together with the activity
        // stored here, even when a different activity is passed.
        if (popupWindow == null) {
            this.activity = activity
            binding = ViewHolder(activity, null, R.layout.popup_photo, false).binding as PhotoPickerDialogBinding
            binding?.btnCamera?.setOnClickListener(this)
            binding?.btnPicture?.setOnClickListener(this)
            binding?.btnCancel?.setOnClickListener(this)

            popupWindow =
                PopupWindow(binding?.root, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            popupWindow?.isFocusable = true
            popupWindow?.isTouchable = true
            popupWindow?.isOutsideTouchable = false
            popupWindow?.setBackgroundDrawable(BitmapDrawable())
        }
    }

    fun show(activity: Activity, parent: View) {
        showPopupWindow(activity)
        // Anchored to the bottom of the parent's window with no offset.
        popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    fun addListener(callback: ResultCallback?) = setCallback(callback)

    fun release() = reset()

    fun setCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_camera -> {
                // Each capture gets a fresh file name, which is kept in photoPath so the 2305
                // result can find it.
                photoPath = IntentUtil.generateFileName(directory!!, suffix!!)
                IntentUtil.capture(
                    activity!!,
                    photoPath!!,
                    2305,
                    fileProvider!!
                )
            }

            R.id.btn_picture -> IntentUtil.pickImage(activity!!, "image/*", 2306)
        }
        // Every click dismisses the popup, so the cancel button needs no branch of its own.
        popupWindow?.dismiss()
    }

    /**
     * Created when the instance getter is first used.
     */
    private object SingletonHolder {
        val INSTANCE = PhotoPopup()
    }

    companion object {
        val instance: PhotoPopup
            @JvmName("holderInstance") get() = SingletonHolder.INSTANCE

        fun getInstance() = instance
    }


}
