/*
 * Builds an AlertData with a title, a message and two buttons, and shows it through
 * AlertDialogUtils. The test checks that the dialog's title comes from the data, that tapping a
 * button reports that button's data and then the dismissal, in that order, and that no dialog is
 * made without data.
 */
package com.zomato.ui.atomiclib

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogUtilsTest {

    @Test
    fun aServerAlertShowsAndReportsTheTappedButtonThenItsDismissal() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val keep = ButtonData().apply { text = "Keep editing" }
        val alert = AlertData().apply {
            title = TextData("Discard review?")
            message = TextData("Your rating will be lost")
            positiveAction = ButtonData().apply { text = "Discard" }
            negativeAction = keep
        }
        val events = ArrayList<Any?>()

        // The first callback receives the tapped ButtonData and records its text. The second
        // receives the AlertData when the dialog is dismissed. The result is nullable, hence the
        // !!.
        val dialog = AlertDialogUtils.showAlertDialog(alert, activity, { events.add(it?.text) }, { events.add(it) })!!
        assertEquals("Discard review?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper lets the posted dismissal callback run before the events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The click report comes before the dismissal, and the dismissal hands back the same
        // AlertData object that was shown.
        assertEquals(listOf<Any?>("Keep editing", alert), events)
        assertFalse(dialog.isShowing)
        // Without data nothing shows.
        assertNull(AlertDialogUtils.showAlertDialog(null, activity, { events.add(it) }))
    }
}
