/*
 * Receives the outcome of BaseActivity's runtime permission request flow.
 */
package com.galsavel.core.bridge

interface PermissionListener {
    fun onPermissionsGranted()
    fun onPermissionsDenied(deniedPermissions: Array<String>)
}
