/*
 * Adds vertical spacing around checkbox and radio-button filter rows in a RecyclerView. It looks
 * up each child's data model in the shared UniversalAdapter to decide the spacing. Any other row
 * keeps the offsets the base decoration gives.
 */
package com.zomato.android.zcommons.filters.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class FilterItemDecoration(val adapter: UniversalAdapter) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val data = adapter.getItemOrNull(position)
        if (data is FilterCheckBoxItemRenderer.Data || data is FilterRadioButtonItemRenderer.Data) {
            // Only the adapter's first row gets the dimen_18 top inset. Later rows get dimen_0 on
            // top, so the gap between filter rows comes from the bottom inset alone.
            if (position == 0) {
                outRect.top = AtomicLibInit.dimen(R.dimen.dimen_18)
            } else {
                outRect.top = AtomicLibInit.dimen(R.dimen.dimen_0)
            }
            outRect.bottom = AtomicLibInit.dimen(R.dimen.sushi_spacing_page_side)
        }
    }

}
