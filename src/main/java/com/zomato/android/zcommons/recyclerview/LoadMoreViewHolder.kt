/*
 * Shows a full-width loading row whose itemView is a BaseNitroOverlay created in the constructor.
 * initData gives the overlay its item. onBind sets one overlay type. onBindClick sets another type
 * whose tap calls bind(null) on the owning provider, which lets the provider react to a retry.
 */
package com.zomato.android.zcommons.recyclerview

import android.content.Context
import android.view.ViewGroup
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalViewHolder

class LoadMoreViewHolder(context: Context, val provider: UniversalAdapter.Provider) :
    UniversalViewHolder(BaseNitroOverlay<NitroOverlayData>(context, 3)) {

    val overlay: BaseNitroOverlay<NitroOverlayData>

    init {
        // This cast cannot fail, because the superclass was given this same overlay as itemView.
        overlay = itemView as BaseNitroOverlay<NitroOverlayData>
        overlay.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onBind(data: Any?) {
        overlay.setOverlayType(2)
    }

    override fun initData() {
        val data = NitroOverlayData()
        data.sizeType = 3
        data.progressBarType = 0
        overlay.setItem(data)
    }

    override fun onBindClick(clickName: Any?, extraData: String?) {
        overlay.setOverlayType(1)
        overlay.setOverlayClickInterface { provider.bind(null) }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
