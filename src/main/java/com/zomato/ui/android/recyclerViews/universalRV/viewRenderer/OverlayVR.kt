/*
 * Makes one OverlayViewHolder per row, its overlay sized to wrap its parent. On bind, it hands the
 * row's data to that overlay.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.view.ViewGroup
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.OverlayViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Renders [UniversalOverlayData] rows; [refreshListener], when given, is what the no-content
 * view's refresh button does.
 */
class OverlayVR(private val refreshListener: ClickCallback? = null) :
    BaseViewRenderer2<UniversalOverlayData, OverlayViewHolder>(UniversalOverlayData::class.java) {

    override fun createViewHolder(parent: ViewGroup): OverlayViewHolder =
        OverlayViewHolder(parent.context, NitroOverlayData.TYPE_WRAP_PARENT)

    override fun bindItem(item: UniversalOverlayData, holder: OverlayViewHolder?) {
        // The base renderer's bind runs first.
        super.bindItem(item, holder)
        // With no holder, nothing more is done.
        holder ?: return
        // With no refreshListener, the overlay's refresh click is left as it was. The click is set
        // before the data is bound.
        refreshListener?.let { holder.overlay.setCustomRefreshViewClickListener(it) }
        holder.bind(item)
    }
}
