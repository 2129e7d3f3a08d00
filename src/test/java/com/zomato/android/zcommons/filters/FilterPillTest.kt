/*
 * Builds a PillView on a themed activity with a listener that records only applied and suggested
 * pill taps, then binds two filter items in turn to the same view. The first item is not applied
 * and is tapped through pillButton. The second has isApplied set and is tapped through
 * pillButtonContainer, so the recorded order shows which callback each state reaches.
 */
package com.zomato.android.zcommons.filters

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A filter pill shows its item's text and tells its listener whether an applied or a suggested pill was tapped. */
@RunWith(RobolectricTestRunner::class)
class FilterPillTest {

    @Test
    fun aTapOnAPillReportsTheAppliedOrSuggestedItem() {
        // The UI kit's global application must be set before the pill is created.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val taps = ArrayList<String>()
        // Callbacks other than the two that record are left empty.
        val pill = PillView(activity, pillListener = object : PillView.PillListener {
            override fun onFilterButtonClicked(filterButtonState: FilterObject.FilterButtonState?, actionItemData: ActionItemData?) {}
            override fun onBottomSheetPillClicked(filterDialogObject: SearchData.FilterDialogObject) {}
            override fun onFilterPillClicked(text: String?, trackingData: UiTrackingData?) {}
            override fun onAppliedPillClicked(filterItem: FilterItem) { taps.add("applied " + filterItem.key) }
            override fun onSuggestedPillClicked(filterItem: FilterItem) { taps.add("suggested " + filterItem.key) }
            override fun onPillClickListener(actionItemData: ActionItemData?, filterItem: FilterItem) {}
        })

        // The item's TextData becomes the label on the pill button.
        pill.setData(PillRenderer.PillData(FilterItem(key = "pure_veg", textData = TextData("Pure veg"))))
        assertEquals("Pure veg", pill.pillButton.text.toString())
        pill.pillButton.performClick()
        // Rebinding the same view with an applied item, which has no text, must send the tap to
        // the applied callback instead.
        pill.setData(PillRenderer.PillData(FilterItem(key = "rating_4", isApplied = true)))
        pill.pillButtonContainer.performClick()

        assertEquals(listOf("suggested pure_veg", "applied rating_4"), taps)
    }
}
