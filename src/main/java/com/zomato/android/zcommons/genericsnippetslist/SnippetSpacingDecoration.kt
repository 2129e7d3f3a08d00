/*
 * Sets vertical and side offsets for each snippet in a RecyclerView with a linear layout manager.
 * Outer edges get the full spacing and inner edges get half of it, so two neighbours add up to one
 * full gap. Certain snippet types, judged from the item itself and from its neighbours, override
 * the top, bottom or side value. Vertical offsets come from a when chain whose null result falls
 * back to that default.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14.V3ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

/**
 * spacing is the full outer gap in pixels; sideSpacing, when given, replaces the default dimen_20
 * side offset.
 */
class SnippetSpacingDecoration(val spacing: Int, val sideSpacing: Int? = null) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so the early return below leaves an item with no offsets.
        super.getItemOffsets(outRect, view, parent, state)

        // GridLayoutManager passes this cast because it is a LinearLayoutManager subclass; other
        // managers get no offsets.
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        val position = parent.getChildAdapterPosition(view)

        if (layoutManager == null)
            return

        // Neighbours are looked up by adapter position so that type rules can depend on the
        // previous and next snippets.
        val currentItem = (parent.adapter as? UniversalAdapter)?.getItemOrNull(position) as? UniversalRvData
        val nextItem = (parent.adapter as? UniversalAdapter)?.getItemOrNull(position + 1) as? UniversalRvData
        val previousItem = (parent.adapter as? UniversalAdapter)?.getItemOrNull(position - 1) as? UniversalRvData

        // A type-6 view pager always takes half spacing on top, even at position 0, and no bottom
        // gap.
        if (currentItem is ViewPagerSnippetType6Data) {
            outRect.top = spacing.div(2)
            outRect.bottom = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)

        } else {
            // Example with spacing 16: the first item gets a top of 16 and the others a top of 8,
            // while an item after an EmptySnippetData gets 0.
            outRect.top = when {
                currentItem is EmptySnippetData || previousItem is EmptySnippetData ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                currentItem is V2ImageTextSnippetDataType41 -> ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                currentItem is ZButtonItemRendererData && currentItem.zButtonItemData.buttonType == "text" ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                currentItem is TextSnippetType15Data && (previousItem is SnippetConfigSeparatorType) ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                currentItem is V3ImageTextSnippetDataType14 && (previousItem is SnippetConfigSeparatorType) ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                else -> null
            } ?: if (position == 0) spacing else spacing.div(2)

            // In the same example the last item gets a bottom of 16 and the others 8, so the gap
            // between two plain snippets is 8 + 8 = 16. With no adapter the last-item check fails
            // and 8 is used.
            outRect.bottom = when {
                currentItem is EmptySnippetData || nextItem is EmptySnippetData ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                currentItem is V2ImageTextSnippetDataType41 ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                currentItem is ZButtonItemRendererData && currentItem.zButtonItemData.buttonType == "text" ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                // The dashed check must come before the general separator rule, or a dashed
                // separator before a type-15 text snippet would get 0 instead of dimen_12.
                currentItem is SnippetConfigSeparatorType &&
                        (nextItem is TextSnippetType15Data) && (currentItem.type == "dashed") ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12)
                currentItem is SnippetConfigSeparatorType && (nextItem is TextSnippetType15Data) ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                else -> null
            } ?: if (parent.adapter?.itemCount?.minus(1) == position) spacing else spacing.div(2)
        }

        (if (currentItem is ViewPagerSnippetType6Data || currentItem is V2ImageTextSnippetDataType41
                || currentItem is SnippetConfigSeparatorType) ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
        else sideSpacing ?: ResourceUtils.getDimensionPixelSize(R.dimen.dimen_20))
            .takeIf { it != Int.MIN_VALUE }
            ?.let {
                // Side offsets are 0 for view pagers, type-41 image text and separators; a value
                // of Int.MIN_VALUE leaves left and right unchanged.
                outRect.left = it
                outRect.right = it
            }
    }
}
