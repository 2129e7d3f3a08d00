/*
 * Shows ZBlurDialogFragment on a fresh activity, with any rows in its argument bundle. The main
 * looper is then idled so the dialog's view is built, or its dismissal has run, before the checks.
 * One test reads the row count from the dialog's RecyclerView and taps the cross; the other gives
 * no rows.
 */
package com.zomato.android.zcommons.dialogs

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The blur dialog lists the rows it is handed over the blurred screen, and its cross closes it; without rows it closes at once. */
@RunWith(RobolectricTestRunner::class)
class ZBlurDialogFragmentTest {

    private fun show(rows: ArrayList<TitleRvData>?): ZBlurDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = ZBlurDialogFragment().apply {
            // The rows key is written only when rows are given, so show(null) hands over a bundle
            // without it.
            arguments = Bundle().apply { rows?.let { putSerializable(ZBlurDialogFragment.BLUR_DIALOG_RV_DATA_BUNDLE_KEY, it) } }
        }
        dialog.show(activity.supportFragmentManager, "blur")
        // Idling runs the transaction that show queues, since the dialog has no view until it
        // does.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun itListsItsRowsAndItsCrossClosesIt() {
        val dialog = show(arrayListOf(TitleRvData(titleData = TextData("Offers for you"))))
        assertEquals(1, dialog.requireView().findViewById<RecyclerView>(R.id.rv).adapter?.itemCount)

        dialog.requireView().findViewById<android.view.View>(R.id.iconCross).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The extra idle lets the dismissal finish before isAdded is read.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun withoutRowsItCloses() {
        val dialog = show(null)
        // Both a finished removal and one still in progress count as closed.
        assertTrue(!dialog.isAdded || dialog.isRemoving)
    }
}
