package com.jalmevel.mxdiningv2.permissions

/**
 * onDenied also fires when the dialog's negative button is tapped.
 */
interface PermissionCallback {
    fun onDenied() // Callback to notify the result
    fun onGranted() // Callback to notify the result
}
