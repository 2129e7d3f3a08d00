/*
 * Handles the two buttons of an alert dialog. Positive dismisses it and opens the system
 * accessibility settings through the fragment's launcher. Negative dismisses it and finishes the
 * fragment's host activity. Each acts only while the given activity exists and is neither
 * finishing nor destroyed; otherwise the click does nothing and the dialog stays open.
 */
package com.zomato.android.zcommons.zStories

import android.content.Intent
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog

class AccessibilityDialogListener(
    private val activity: FragmentActivity?,
    private val fragment: ZStoriesParentFragment
) : ZCustomAlertDialog.Listener {
    override fun onPositiveClick(dialog: ZCustomAlertDialog) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
            // If the fragment has no launcher, the dialog is still dismissed but nothing opens.
            fragment.accessibilityLauncher?.launch((Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)))
        }
    }

    override fun onNegativeClick(dialog: ZCustomAlertDialog) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
            fragment.activity?.finish()
        }
    }
}
