package com.zomato.notifications.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.zomato.notifications.NotificationsGlobals

object NotificationPermissionHelper {
    /** From Android 13 notifications need a permission; true while the app has not got it. */
    @JvmStatic
    fun shouldRequestPermission(): Boolean {
        val context = NotificationsGlobals.context ?: return false
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    }
}
