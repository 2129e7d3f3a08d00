/*
 * Given a view in the sheet's list, finds its adapter position and schedules a
 * ScrollToPositionRunnable for that position.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers18(private val sheet: GenericFormBottomSheet) :
    Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val layoutManager = sheet.recyclerView.layoutManager
        // The position is -1 when the layout manager is not a SpanLayoutConfigGridLayoutManager.
        // getPosition can also return -1 for the view.
        val position =
            if (layoutManager is SpanLayoutConfigGridLayoutManager) layoutManager.getPosition(
                view
            ) else -1
        if (position >= 0) {
            // Negative positions are skipped. Valid ones are posted on the list with a 250 delay.
            sheet.recyclerView.postDelayed(ScrollToPositionRunnable(sheet, position), 250)
        }
    }
}
