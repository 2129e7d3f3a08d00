// Stand-in for CleverTap's push templates (com.clevertap.android:push-templates), which no registry
// serves: the handler that CleverTap hands each push it receives. It has CleverTap draw the push as
// its plain notification (no template styles, carousels or timers).
package com.clevertap.android.pushtemplates

import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.interfaces.NotificationHandler

class PushTemplateNotificationHandler : NotificationHandler {

    override fun onMessageReceived(applicationContext: Context, message: Bundle, pushType: String): Boolean {
        CleverTapAPI.createNotification(applicationContext, message)
        return true
    }

    override fun onNewToken(applicationContext: Context, token: String, pushType: String): Boolean = true
}
