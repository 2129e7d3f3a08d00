/*
 * Holds process-wide notification state in mutable static fields that callers assign before use.
 * getTag and tracker read through setup, giving an empty tag or a null tracker while setup is
 * unset.
 */
package com.zomato.notifications

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zomato.notifications.init.NotificationPermissionTracker
import com.zomato.notifications.init.NotificationSetup
import com.zomato.notifications.notification.parser.ChannelParserHolder

object NotificationsGlobals {
    @JvmField
    var setup: NotificationSetup? = null
    @JvmField
    var payloadParser: ChannelParserHolder? = null

    @JvmField
    var context: Context? = null

    /**
     * Created eagerly when the object first loads, and bound to the main looper.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var delayMillis: Int = 600

    @JvmStatic
    fun getTag(): String {
        return setup?.getTag().orEmpty()
    }

    @JvmStatic
    val tracker: NotificationPermissionTracker?
        get() = setup?.getTracker()
}
