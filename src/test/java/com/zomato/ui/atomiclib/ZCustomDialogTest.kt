/*
 * Drives the library's custom alert dialog through its builder inside a Robolectric activity and
 * checks what the user sees and which callbacks fire. Each test sets builder properties in an
 * apply block and calls show(). It then reads the dialog back, either through Robolectric's
 * alert-dialog shadow or through the returned dialog's buttons. Button and cancel events go
 * through the main looper, so each one is followed by idling that looper before anything is
 * asserted.
 */
package com.zomato.ui.atomiclib

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ZCustomDialogTest {

    @Test
    fun confirmationShowsItsTextAndReportsTheButtonTapped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Records which callback ran, so the final assertion also proves that the negative one did
        // not.
        val taps = ArrayList<String>()
        val dialog = ZCustomDialog.AlertDialogBuilder(activity).apply {
            title = "Delete address?"
            message = "This cannot be undone"
            positiveButtonText = "Yes"
            negativeButtonText = "No"
            dialogClickListener = object : ZCustomDialog.DialogCallback {
                override fun onPositiveClick(dialog: ZCustomDialog) { taps.add("yes") }
                override fun onNegativeClick(dialog: ZCustomDialog) { taps.add("no") }
            }
        }.show()

        // The latest-dialog shadow exposes the title and message as they were set on the platform
        // dialog, not only as they are stored in the builder.
        val shadow = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Delete address?", shadow.title)
        assertEquals("This cannot be undone", shadow.message)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dismiss that follows a tap is queued on the main looper; without idling it,
        // isShowing would still be true here.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("yes"), taps)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionDialogColoursItsButtonsAndHearsACancel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var cancelled = false
        val dialog = ZCustomDialog.AlertDialogBuilder(activity).apply {
            message = "Allow location?"
            positiveButtonText = "Allow"
            negativeButtonText = "Deny"
            positiveColor = 0xFF00AA00.toInt()
            cancelCallback = DialogInterface.OnCancelListener { cancelled = true }
        }.show()
        // Idled after show() so that any work queued by showing has run before the button's text
        // colour is read.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0xFF00AA00.toInt(), dialog.getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
        // Dialog.cancel() sends its cancel message through a handler rather than calling the
        // listener directly, which is why the looper is idled again before the flag is checked.
        dialog.cancel()
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
    }
}
