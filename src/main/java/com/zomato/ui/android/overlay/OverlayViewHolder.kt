package com.zomato.ui.android.overlay

import android.content.Context
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

/** A list row that shows a [NitroOverlay] (progress, no-content or shimmer) of the given size type. */
class OverlayViewHolder(context: Context, sizeType: Int) :
    RecyclerViewHolder<NitroOverlayData, Nothing>(NitroOverlay<NitroOverlayData>(context, sizeType), null, null) {

    @Suppress("UNCHECKED_CAST")
    val overlay: NitroOverlay<NitroOverlayData>
        get() = itemView as NitroOverlay<NitroOverlayData>

    override fun bind(item: NitroOverlayData?) {
        overlay.setItem(item)
    }
}
