/*
 * Checks READ_CONTACTS for an activity and, when it is missing, either shows an indefinite
 * snackbar or asks ShazamViewUtils to request it. The snackbar appears when
 * shouldShowRequestPermissionRationale is true, and its OK action goes to
 * ContactsPermissionClickListener. Because invoke returns Unit, the outcome is written into slot 0
 * of the boolean array passed at construction, and the caller reads the result from there.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalmevel.mxdiningv2.shazam.ShazamViewUtils
import com.google.android.material.snackbar.Snackbar
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

internal class ContactsPermissionCallback(
    private val granted: BooleanArray,
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // The first child of the content frame may be null. It is only dereferenced in the
        // rationale branch, where the resulting exception is swallowed by the catch below.
        val rootView = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup?

        var isGranted = true
        if (!PermissionChecks.isPreMarshmallow()) {
            // A finishing or destroyed activity counts as not granted and gets no prompt.
            val safeActivity = if (!activity.isFinishing && !activity.isDestroyed) activity else null
            if (safeActivity != null) {
                if (ContextCompat.checkSelfPermission(safeActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // False is set before any UI work, so the result stays false even if the
                    // snackbar or the request then throws.
                    isGranted = false
                    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(safeActivity, Manifest.permission.READ_CONTACTS)
                    var snackbar: Snackbar? = null
                    try {
                        if (shouldShowRationale) {
                            snackbar =
                                Snackbar.make(
                                    rootView!!,
                                    FeedCommunicatorHolder.communicator.buttonText,
                                    Snackbar.LENGTH_INDEFINITE,
                                )
                            snackbar!!.setAction(
                                android.R.string.ok,
                                ContactsPermissionClickListener(safeActivity),
                            )
                            snackbar.show()
                        } else {
                            val ctx = activity.takeIf { !it.isFinishing and !it.isDestroyed }
                            ctx?.let {
                                ShazamViewUtils.requestPermissions(
                                    it,
                                    arrayOf(Manifest.permission.READ_CONTACTS),
                                )
                            }
                        }
                    } catch (th: Throwable) {
                    }
                }
            } else {
                isGranted = false
            }
        }
        // On pre-Marshmallow devices isGranted stays true. Only index 0 is written, so the array
        // needs at least one slot.
        granted[0] = isGranted
    }
}
