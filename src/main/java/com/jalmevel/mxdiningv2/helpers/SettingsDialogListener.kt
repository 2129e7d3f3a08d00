/*
 * Handles a custom dialog whose positive button sends the user to system settings. It first tries
 * the app-details screen for a fixed package; if no activity can show that screen, it opens the
 * installed-apps list instead.
 */
package com.jalmevel.mxdiningv2.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.commons.logging.CrashlyticsHelper

class SettingsDialogListener(val activity: Activity) : ZCustomDialog.DialogCallback {

    override fun onPositiveClick(zCustomDialog: ZCustomDialog) = with(activity) {
        // The dialog is dismissed before any settings screen is launched, so it closes even if
        // both launches fail.
        zCustomDialog?.dismiss()
        try {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:com.android.providers.downloads")
                }
            )
        } catch (e: ActivityNotFoundException) {
            CrashlyticsHelper.logException(e)
            // If the details screen for that package can't be opened, this opens the list of
            // installed apps instead.
            try {
                startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
            } catch (e2: ActivityNotFoundException) {
                // When neither screen can open, the failure is only logged and the user stays
                // where they were.
                CrashlyticsHelper.logException(e2)
            }
        }
    }

    // No secondary click
    override fun onNegativeClick(dialog: ZCustomDialog) {}
}
