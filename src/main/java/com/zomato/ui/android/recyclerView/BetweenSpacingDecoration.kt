/*
 * Item decoration that spaces RecyclerView items along the scroll axis. Each item gets one spacing
 * after it, and the first item also gets one before it, so gaps between neighbours stay single.
 * Items from a RecyclerViewAdapter can override any side with their own values; across the axis,
 * only those overrides apply.
 */
package com.zomato.ui.android.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class BetweenSpacingDecoration @JvmOverloads constructor(@JvmField val spacing: Int = ResourceUtils.getDimensionPixelOffset2(
        R.dimen.nitro_side_padding)) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without a layout manager, the offsets stay as the superclass set them, which is all
        // zero.
        val layoutManager = parent.layoutManager ?: return

        var position = parent.getChildAdapterPosition(view)

        val orientation: Int
        // 0 means horizontal and 1 means vertical, matching RecyclerView's orientation constants;
        // any other layout manager is treated as vertical.
        orientation = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation
            is GridLayoutManager -> layoutManager.orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation
            else -> 1
        }


        // Per-item overrides are read only when the adapter is a RecyclerViewAdapter; otherwise
        // recyclerItem is null and every side falls back to the defaults.
        val recyclerViewAdapter = parent.adapter as? RecyclerViewAdapter<*>
        val items: List<RecyclerItem?>? = recyclerViewAdapter?.items
        val recyclerItem: RecyclerItem? = if (recyclerViewAdapter != null && items != null) {
            NullSafeUtils.getOrNull(position, items)
        } else null

        val recyclerItemAware = recyclerItem

        // Integer.MIN_VALUE + 1 marks a spacing the item does not set
        when (orientation) {
            0 -> {
                // Uses the item's right spacing unless the item is null or returns the marker, in
                // which case spacing is used: with spacing 16, an item returning 8 gets a right
                // gap of 8, and an item returning the marker gets 16.
                outRect.right = if (recyclerItemAware?.getRightSpacing() != Integer.MIN_VALUE + 1) recyclerItemAware?.getRightSpacing() ?: spacing else spacing
                if (position == 0) {
                    outRect.left = if (recyclerItemAware?.getLeftSpacing() != Integer.MIN_VALUE + 1) recyclerItemAware?.getLeftSpacing() ?: spacing else spacing
                }
                // In a horizontal list, top and bottom change only when the item sets them.
                if (recyclerItemAware != null && recyclerItemAware.getTopSpacing() != Integer.MIN_VALUE + 1) {
                    outRect.top = recyclerItemAware.getTopSpacing()
                }

                if (recyclerItemAware != null && recyclerItemAware.getBottomSpacing() != Integer.MIN_VALUE + 1) {
                    outRect.bottom = recyclerItemAware.getBottomSpacing()
                }
            }
            1 -> {
                // Mirrors the horizontal case: a bottom gap follows every item, and a top gap is
                // added only above position 0.
                outRect.bottom = if(recyclerItemAware?.getBottomSpacing() != Integer.MIN_VALUE + 1) recyclerItemAware?.getBottomSpacing() ?: spacing else spacing
                if (position == 0) {
                    outRect.top = if(recyclerItemAware?.getTopSpacing() != Integer.MIN_VALUE + 1) recyclerItemAware?.getTopSpacing() ?: spacing else spacing
                }

                if (recyclerItemAware != null && recyclerItemAware.getLeftSpacing() != Integer.MIN_VALUE + 1) {
                    outRect.left = recyclerItemAware.getLeftSpacing()
                }
                if (recyclerItemAware != null && recyclerItemAware.getRightSpacing() != Integer.MIN_VALUE + 1) {
                    outRect.right = recyclerItemAware.getRightSpacing()
                }

            }
        }
    }
}
