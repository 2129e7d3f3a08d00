/*
 * Renders a staggered-list item as a nested recycler laid out by `StaggeredGridRvLayoutManager`.
 * `createViewHolder` inflates the row and passes the shared renderer list to the holder.
 * `bindItem` first stores the item on the holder, then sizes the recycler, binds the background
 * image and gradient, and finally installs a fresh layout manager and reloads the adapter. The
 * item must be stored before the layout manager runs, because `StaggeredSpanLookup` reads span
 * sizes from `holder.data`.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class StaggeredHorizontalRenderer(
    private val renderers: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>
) : BaseViewRenderer2<StaggeredHorizontalData, StaggeredListViewHolder>(
    StaggeredHorizontalData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): StaggeredListViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.item_staggered_list, parent, false)
        (root as? ViewGroup)?.clipChildren = false
        return StaggeredListViewHolder(root, renderers)
    }

    override fun bindItem(item: StaggeredHorizontalData, viewHolder: StaggeredListViewHolder?) {
        super.bindItem(item, viewHolder)
        if (viewHolder == null) return
        // Must come before the layout manager is built below, since the span lookup reads sections
        // from this field.
        viewHolder.data = item
        with(viewHolder.recyclerView) {
            // The height is written and a layout requested only when it differs, so rebinding with
            // the same height costs no extra layout pass.
            if (layoutParams?.height != item.rvHeight) {
                layoutParams.height = item.rvHeight
                requestLayout()
            }
        }
        AtomicViewUtils.bindImageOrHide(viewHolder.bgImage, item.bgImage, null)
        with(viewHolder.rootLayout) {
            item.gradientColorData?.let {
                background = it.getLinearGradientColorDrawable(viewHolder.itemView.context,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM)
            } ?: kotlin.run {
                background = null
            }
        }
        (viewHolder.recyclerView as? Container)?.run {
            // A null span count falls back to the holder's single column; for example, spanCount 3
            // gives three columns, and positions without an item span all three.
            val columnCount = item.spanCount ?: viewHolder.defaultSpanCount
            val rvWidth = item.rvWidth
            // A new layout manager is built on every bind, so the column count and width always
            // match the current item.
            layoutManager = StaggeredGridRvLayoutManager(StaggeredGridRvLayoutManager.Orientation.VERTICAL, columnCount)
                .apply {
                    this.rvWidth = rvWidth
                    stableItemOrder = true
                }
                .apply {
                    spanSizeLookup = StaggeredGridRvLayoutManager.SpanSizeLookup(
                        spanSizeLookup = StaggeredSpanLookup(
                            holder = viewHolder,
                            columnCount = columnCount,
                        ),
                    )
                    requestLayout()
                }
            adapter = viewHolder.adapter
            // A null item list clears the adapter rather than leaving the old rows.
            viewHolder.adapter.setItems(item.itemList ?: ArrayList())
        }
    }
}
