/*
 * Bundles a Context with NotificationSetup dependencies as two read-only properties.
 */
package com.jalmevel.mxdiningv2.push

import android.content.Context
import com.zomato.notifications.init.NotificationSetup

class NotificationKitConfig(val context: Context, val notificationKitDependencies: NotificationSetup)
