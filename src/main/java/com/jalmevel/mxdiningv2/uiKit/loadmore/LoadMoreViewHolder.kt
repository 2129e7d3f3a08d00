/*
 * A list footer row that wraps a NitroOverlay. bindLoader sets a progress item, onLoadFailed
 * switches the overlay type and sends clicks to provider.retryLoadMore, and onLoadCompleted
 * switches the type again.
 */
package com.jalmevel.mxdiningv2.uiKit.loadmore

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreBaseViewHolder

class LoadMoreViewHolder(context: Context, private val provider: UniversalAdapter.LoadMoreRequestProvider) :
    LoadMoreBaseViewHolder(NitroOverlay<NitroOverlayData>(context, 3)) {

    private val overlay: NitroOverlay<NitroOverlayData>

    init {
        // The cast holds because the constructor passes this same NitroOverlay to the base class
        // as itemView.
        overlay = itemView as NitroOverlay<NitroOverlayData>
        overlay.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindLoader() {
        val data = NitroOverlayData()
        data.sizeType = 3
        data.progressBarType = 0
        overlay.setItem(data)
    }

    override fun onLoadFailed(item: Any?, message: String?) {
        overlay.setOverlayType(1)
        // The click interface is set again on each failure, and retrying is left to the provider.
        overlay.setOverlayClickInterface { provider.retryLoadMore() }
    }

    override fun onLoadCompleted(item: Any?) {
        overlay.setOverlayType(2)
    }

}
