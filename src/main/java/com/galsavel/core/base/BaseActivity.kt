/*
 * Base activity that binds layouts through data binding, passes content views through
 * ViewHelper.adapt, and runs a runtime-permission flow. onCreate registers the activity with
 * ActivityManager and then calls the afterCreate hook. onDestroy removes it before super runs.
 * setContentView(Int) inflates rootBinding and hands its root to the View overload, while
 * addLayout inflates childBinding into a given container. requestPermissionsIfNeeded and
 * onRequestPermissionsResult report the outcome through the PermissionListener callbacks the
 * subclass implements.
 */
package com.galsavel.core.base

import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsavel.core.bridge.PermissionListener
import com.galsavel.core.util.ActivityManager
import com.galsavel.core.util.ViewHelper

abstract class BaseActivity : AppCompatActivity(), PermissionListener {

    companion object {
    }

    lateinit var rootBinding: ViewDataBinding
    lateinit var childBinding: ViewDataBinding

    /**
     * Throws if called before addLayout has set childBinding, since the property is lateinit.
     */
    fun getBinding(): ViewDataBinding = childBinding

    open fun afterCreate() {
    }

    open fun beforePause() {

    }

    open fun afterResume() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.instance.push(this)
        val layoutInflater = LayoutInflater.from(this)
        afterCreate()
    }

    override fun onDestroy() {
        ActivityManager.instance.remove(this)
        super.onDestroy()
    }

    override fun setContentView(layoutResID: Int) {
        // Inflated with no parent and then routed through the View overload below, so the layout
        // is adapted before being installed.
        rootBinding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(rootBinding.root)
    }


    override fun setContentView(view: View?) {
        ViewHelper.adapt(view)
        super.setContentView(view)
    }


    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        ViewHelper.adapt(view)
        ViewHelper.adapt(params)
        super.setContentView(view, params)
    }


    fun addLayout(layoutRes: Int, group: ViewGroup?) {
        // Each call replaces childBinding, so only the most recently added layout's binding is
        // kept.
        childBinding = DataBindingUtil.inflate(layoutInflater, layoutRes, null, false)
        addViewTo(childBinding.root, group)
    }


    fun addViewTo(view: View?, group: ViewGroup?) {
        ViewHelper.adapt(view)
        // -1 is MATCH_PARENT in both dimensions; with a null group the view is adapted but not
        // attached.
        group?.addView(view, ViewGroup.LayoutParams(-1, -1))
    }

    /**
     * Below API 23, or when nothing is denied, onPermissionsGranted runs at once. Otherwise only
     * the denied ones are requested with code 1: for example, [CAMERA, LOCATION] with CAMERA
     * already granted requests just LOCATION.
     */
    fun requestPermissionsIfNeeded(permissions: Array<String>) {
        if (Build.VERSION.SDK_INT >= 23) {
            val finalPermissions: MutableList<String> = mutableListOf()
            for (permission: String in permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    finalPermissions.add(permission)
                }
            }
            if (finalPermissions.isNotEmpty()) {
                requestPermissions(finalPermissions.toTypedArray(), 1)
                return
            }
        }
        onPermissionsGranted()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-checks each returned permission against the current state instead of reading
        // grantResults; an empty permissions array leaves the list empty and so reports granted.
        if (requestCode == 1) {
            val deniedPermissions: MutableList<String> = mutableListOf()
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(it)
                }
            }
            if (deniedPermissions.isEmpty()) {
                onPermissionsGranted()
            } else {
                onPermissionsDenied(deniedPermissions.toTypedArray())
            }
        }
    }

    override fun onPause() {
        // beforePause runs before the framework's onPause.
        beforePause()
        super.onPause()
    }

    override fun onResume() {
        // afterResume runs before super.onResume, not after it.
        afterResume()
        super.onResume()
    }
}
