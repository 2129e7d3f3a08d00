/*
 * Builds themed ZCustomDialog prompts shown around a runtime permission request.
 * showPermissionDialog chooses between them using request.needsRequest. When it is set, the
 * go-to-settings dialog is shown. Otherwise a non-cancelable explain-and-ask dialog is shown, and
 * its clicks go to ActivityPermissionDialogCallback along with the request code.
 */
package com.zomato.android.zcommons.permissions

import android.app.Activity
import com.application.zomato.partner.dining.R
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

object PermissionDialogHelper {
    @JvmStatic
    fun createPermissionDialog(
        activity: Activity,
        request: PermissionRequest,
        color: Int,
    ): ZCustomDialog.AlertDialogBuilder {
        val themeColor = ThemeUtils.getThemeColor(R.attr.themeColor400, activity)
        // A color of 0 means use the theme's themeColor400. Any other value is used as given for
        // both buttons.
        val finalColor = if (color == 0) themeColor else color
        val builder = ZCustomDialog.AlertDialogBuilder(activity)
        // The permission name becomes the dialog title, and request.title becomes the body text.
        builder.title = request.permissionName
        builder.message = request.title
        builder.positiveButtonText = AtomicLibInit.getString(R.string.permission_dialog_positive)
        builder.positiveColor = finalColor
        builder.negativeButtonText = AtomicLibInit.getString(R.string.permission_dialog_negative)
        builder.negativeColor = finalColor
        // The builder is returned unshown so the caller can attach its click listener before
        // showing it.
        return builder
    }

    @JvmStatic
    fun showGoToSettingsDialog(
        activity: Activity,
        callback: CheckAvailabilityActivity.PermissionListener?,
        color: Int,
    ) {
        val themeColor = ThemeUtils.getThemeColor(R.attr.themeColor400, activity)
        val finalColor = if (color == 0) themeColor else color
        val builder = ZCustomDialog.AlertDialogBuilder(activity)
        // Only a positive button is configured here, so the settings dialog has no negative button
        // text.
        builder.message = FeedCommunicatorHolder.communicator.key
        builder.positiveButtonText = AtomicLibInit.getString(R.string.permission_dialog_gotosettings)
        builder.positiveColor = finalColor
        // Both the settings action and cancelling report back through the same
        // PermissionListener.
        builder.dialogClickListener = SettingsPermissionDialogCallback(activity, callback)
        builder.cancelCallback = PermissionDialogCancelListener(callback)
        builder.show()
    }

    @JvmStatic
    fun showPermissionDialog(
        request: PermissionRequest,
        activity: Activity,
        requestCode: Int,
        callback: CheckAvailabilityActivity.PermissionListener?,
    ) {
        // True routes to the settings dialog instead of asking again.
        val alreadyRequested = request.needsRequest
        // No color is given here, so the theme color is used. The requestCode parameter is
        // what the positive callback receives.
        val color = 0
        if (alreadyRequested) {
            showGoToSettingsDialog(activity, callback, color)
        } else {
            val dialog = createPermissionDialog(activity, request, color)
            dialog.dialogClickListener = ActivityPermissionDialogCallback(activity, request, requestCode, callback)
            // Made non-cancelable on the shown dialog, so the user must pick one of the buttons.
            dialog.show().setCancelable(false)
        }
    }
}
