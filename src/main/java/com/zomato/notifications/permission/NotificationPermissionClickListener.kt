package com.zomato.notifications.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.jalmevel.mxdiningv2.push.NotificationKitTrackerImpl
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.utils.NotificationTrackingHelper

/**
 * The prompt's buttons. "Allow" ([allow] true) asks the system for the permission, or opens the
 * app's settings once the system wants a rationale; "Not now" tracks a declined response, tells
 * the callback and closes the prompt. The app's merged click dispatchers run it too.
 */
class NotificationPermissionClickListener(
    private val fragment: NotificationPermissionFragment,
    private val allow: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tracker = NotificationsGlobals.tracker
        tracker?.trackPermissionResponse(allow)
        if (!allow) {
            fragment.callback?.onDismiss()
            fragment.finishPermissionFlow()
        } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // The app's own details screen, where the user can turn notifications on
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
            fragment.startActivity(intent)
            fragment.finishPermissionFlow()
        } else {
            // Only the app's tracker names the prompt's event; any other tracker throws here.
            if (tracker != null) {
                val builder = JumboTables.JumboEventBuilder()
                builder.eventName = (tracker as NotificationKitTrackerImpl).promptShownEvent
                Jumbo.logEvent(builder.build())
            }
            NotificationTrackingHelper.trackEvent(NotificationTracking.EventName.EVENT_NAME_PERMISSION_REQUEST)
            fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
