/*
 * Handles the buttons of a storage-access alert, serving both as an AlertDialogUtils.AlertListener
 * and as a plain function. It dispatches on the button's identification id. "MANAGE_ACCESS"
 * relaunches the storage permission request for the stored media type through the given launcher.
 * "SETTINGS" opens this app's system details screen. Any other id, or null button data, does
 * nothing.
 */
package com.zomato.android.zcommons.permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import androidx.activity.result.ActivityResultLauncher
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ManageAccessAlertCallback(
    private val requestPermissions: ActivityResultLauncher<Array<String>>,
    private val mediaType: StoragePermissionMediaType,
    private val activity: Activity,
) : Function1<ButtonData?, Unit>, AlertDialogUtils.AlertListener {
    override fun onButtonClicked(buttonData: ButtonData?) = invoke(buttonData)

    override fun invoke(buttonData: ButtonData?) {
        when (buttonData?.identificationData?.id) {
            "MANAGE_ACCESS" -> {
                requestStoragePermissions(requestPermissions, mediaType)
            }
            "SETTINGS" -> {
                // Navigate to settings
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                activity.startActivity(intent)
            }
        }
    }
}
