package com.zomato.notifications.permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.notifications.NotificationsGlobals

/**
 * Asks for the notification permission: "Allow" asks the system (or opens the app's settings once
 * the system wants a rationale), "Not now" closes the prompt. Either way the time it was asked is
 * kept, which the home screen reads before it asks again.
 */
class NotificationPermissionFragment : DialogFragment() {
    var callback: NotificationPermissionListener? = null

    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            NotificationsGlobals.tracker?.trackPermissionResult(granted)
            if (granted) callback?.onPermissionGranted() else callback?.onPermissionDenied()
            finishPermissionFlow()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.notification_permission_title) })
            addView(TextView(context).apply { setText(R.string.notification_permission_subtitle) })
            addView(Button(context).apply {
                setText(R.string.notification_permission_allow)
                setOnClickListener(NotificationPermissionClickListener(this@NotificationPermissionFragment, true))
            })
            addView(Button(context).apply {
                setText(R.string.notification_permission_dismiss)
                setOnClickListener(NotificationPermissionClickListener(this@NotificationPermissionFragment, false))
            })
        }
    }

    fun finishPermissionFlow() {
        BasePreferencesManager.putBoolean("push_permission_asked", true)
        BasePreferencesManager.putLong("push_permission_asked_ts", System.currentTimeMillis())
        dismissAllowingStateLoss()
    }

    /** Shows the prompt unless the manager has already saved its state. */
    fun safeShow(manager: FragmentManager, tag: String) {
        if (!manager.isStateSaved) show(manager, tag)
    }

    companion object {
        const val TAG = "NotificationPermissionFragment"
    }
}
