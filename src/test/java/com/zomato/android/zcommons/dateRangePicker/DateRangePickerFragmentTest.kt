/*
 * Drives the date range picker dialog inside a host fragment under Robolectric and checks the
 * range it confirms. The host implements the confirm listener and collects each confirmed pair.
 * The picker is shown in the host's child fragment manager. The test builds the day cells itself
 * by creating and binding a view holder for every adapter position, and it keeps the cells that
 * have a click listener as the selectable days.
 */
package com.zomato.android.zcommons.dateRangePicker

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeConfirmListener
import com.zomato.android.zcommons.dateRangePicker.views.DateRangePickerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** Two taps on the picker's days show the range in its header, and Apply hands the range to its host. */
@RunWith(RobolectricTestRunner::class)
class DateRangePickerFragmentTest {

    class Host : Fragment(), DateRangeConfirmListener {
        val confirmed = ArrayList<Pair<Date?, Date?>>()
        override fun onDatesConfirmed(startDate: Date?, endDate: Date?) { confirmed.add(startDate to endDate) }
        override fun onCancelled() {}
    }

    @Test
    fun twoTapsPickARangeThatApplyConfirms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the picker is shown, because later inflation takes it from the
        // activity.
        activity.setTheme(R.style.AppTheme)
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val picker = DateRangePickerFragment()
        // showNow commits at once, so requireView works on the next line; because the picker is
        // shown from the host's child manager, the host is its parent and receives the range.
        picker.showNow(host.childFragmentManager, "picker")
        val root = picker.requireView()
        val days = root.findViewById<DateRangePickerView>(R.id.date_range_picker_view)
        val adapter = days.adapter!!
        // Every position is bound into a new holder of view type 0 under a throwaway parent, and
        // cells without a click listener are dropped.
        val selectable = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, position) }.itemView
        }.filter { it.hasOnClickListeners() }

        // The first two selectable days become the start and the end, and the last assertion
        // expects them to be one day apart.
        selectable[0].performClick()
        selectable[1].performClick()
        ShadowLooper.idleMainLooper()

        val format = picker.viewModel.dateFormat
        val start = picker.viewModel.startDate!!
        val end = picker.viewModel.endDate!!
        assertEquals(format.format(start), root.findViewById<TextView>(R.id.startDate).text.toString())
        assertEquals(format.format(end), root.findViewById<TextView>(R.id.endDate).text.toString())
        root.findViewById<View>(R.id.applyButton).performClick()
        assertEquals(listOf<Pair<Date?, Date?>>(start to end), host.confirmed)
        // Rounding the gap in days absorbs a daylight-saving hour: a 23 h gap gives 0.96, which
        // rounds to 1.
        assertEquals(1L, Math.round((end.time - start.time) / 86_400_000.0))
    }
}
