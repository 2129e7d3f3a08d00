package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * The restaurant activity's own list spacing: every item but the first is set apart from the one
 * above it by the base spacing.
 */
class ResActivityItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
