/*
 * Builds TimelineType2View on a themed activity and binds timeline JSON made by data(), whose
 * three steps have widths unset, 40 and 64. The tests check four things: each step becomes one
 * child row of the timeline container, binding writes the widest step width back into every step,
 * an empty last step still gets a row, and is_expanded false hides the rows.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The timeline card, type 2: one row per step, the widest icon column for all, collapsing. */
@RunWith(RobolectricTestRunner::class)
class TimelineCardTest {

    private fun card(): TimelineType2View {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        return TimelineType2View(activity)
    }

    /**
     * expanded is spliced into the JSON text, where it renders as a bare true or false.
     */
    private fun data(expanded: Boolean) = Gson().fromJson(
        """{"header":{"title":{"text":"Your table"}},"is_expanded":$expanded,"content":{"timeline":[
             {"items":[{"type":"text","text":{"text":"Booked"}}]},
             {"width":40,"items":[{"type":"text","text":{"text":"Seated"}}]},
             {"width":64,"items":[{"type":"text","text":{"text":"Paid"}}]}]}}""",
        TimelineDataType2::class.java
    )

    @Test
    fun eachStepIsARowAndAllTakeTheWidestIconColumn() {
        val card = card()
        val data = data(true)

        card.setData(data)

        val rows = card.findViewById<LinearLayout>(R.id.timeline_type_2_container)
        // One child per timeline entry: three entries give three children.
        assertEquals(3, rows.childCount)
        assertEquals(View.VISIBLE, rows.visibility)
        // This reads the data, not the views: setData is expected to overwrite every step's width
        // with the maximum, so the unset first step and the 40 both become 64.
        assertEquals(listOf(64, 64, 64), data.content?.timeline?.map { it.width })
    }

    @Test
    fun aLastStepWithoutItemsStillBindsAsARow() {
        val card = card()
        val data = Gson().fromJson(
            """{"header":{"title":{"text":"Your table"}},"is_expanded":true,"content":{"timeline":[
                 {"items":[{"type":"text","text":{"text":"Booked"}}]},
                 {"items":[]}]}}""",
            TimelineDataType2::class.java
        )

        card.setData(data)

        // The second entry has an empty items list yet still counts as a row, giving two children.
        assertEquals(2, card.findViewById<LinearLayout>(R.id.timeline_type_2_container).childCount)
    }

    @Test
    fun aCollapsedCardHidesItsRows() {
        val card = card()

        card.setData(data(false))

        // Only is_expanded false differs from the data of the first test.
        assertEquals(View.GONE, card.findViewById<View>(R.id.timeline_type_2_container).visibility)
    }
}
