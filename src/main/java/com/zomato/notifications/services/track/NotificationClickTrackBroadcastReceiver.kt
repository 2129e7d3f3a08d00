/*
 * Relays a notification tap. The broadcast carries the real launch intent in EXTRA_INTENT. Its
 * extras are sent for click tracking when they hold a non-empty track_id, and the intent is then
 * started in a new task. If no activity resolves it, it is rewritten into a VIEW of its stored
 * uri. If starting still throws ActivityNotFoundException, the error goes to the tracker and a
 * plain VIEW of the app's root scheme is launched instead.
 */
package com.zomato.notifications.services.track

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zomato.notifications.NotificationsGlobals

class NotificationClickTrackBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context?.takeIf { intent != null }?.let { ctx ->
            val intentLaunch = intent?.getParcelableExtra<Intent>(
                Intent.EXTRA_INTENT
            )

            intentLaunch?.extras?.let {
                // A missing track_id reads as empty, so untagged launches are started without
                // scheduling any tracking.
                val trackId = it.getString("track_id", "")

                if (!TextUtils.isEmpty(trackId)) {
                    TrackNotificationHelper.trackFromBundle(ctx, it)
                }
            }

            intentLaunch?.apply {
                // NEW_TASK is needed because startActivity is called from a receiver's context
                // rather than from an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // Fall back to a VIEW intent on the stored uri when nothing handles the original intent
                if (resolveActivity(ctx.packageManager) == null) {
                    // Clearing the component drops the explicit target, so the system resolves the
                    // VIEW action against the uri.
                    component = null
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(getStringExtra("uri") ?: "zomato://")
                }
            }?.also { safeIntent ->
                try {
                    ctx.startActivity(safeIntent)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    val tracker = NotificationsGlobals.tracker
                    tracker?.trackError(activityNotFoundException)
                    ctx.startActivity(
                        Intent().setAction(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("zomato://"))
                    )
                }
            }
        }
    }
}
