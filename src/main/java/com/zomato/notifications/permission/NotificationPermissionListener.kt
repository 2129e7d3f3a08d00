package com.zomato.notifications.permission

/** Told how the notification permission prompt ended. */
interface NotificationPermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied()

    /** The prompt was closed without asking the system. */
    fun onDismiss() {}
}
