/*
 * Shows a list's load-more row through one overlay, added to this view at construction at full
 * width. showLoader gives the overlay a fresh loader item, showError switches it to another
 * overlay type and makes a tap ask the handler for more, and hide switches it to a third type.
 */
package com.jalmevel.mxdiningv2.uiKit.loadmore

import android.content.Context
import android.view.ViewGroup
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView

/** The app lists' load-more row: the overlay's loader, or its error state that asks the handler again on a tap. */
class LoadMoreView(context: Context, private val handler: UniversalAdapter.LoadMoreHandler) : BaseLoadMoreView(context) {

    private val overlay = BaseNitroOverlay<NitroOverlayData>(context, 3).also {
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun showLoader() {
        val data = NitroOverlayData()
        data.sizeType = 3
        data.progressBarType = 0
        overlay.setItem(data)
    }

    override fun showError(message: String?) {
        overlay.setOverlayType(1)
        // The listener is set again on each showError call, and a tap calls the handler's
        // onLoadMore with null.
        overlay.setOverlayClickInterface(BaseNitroOverlay.OverlayClickListener<NitroOverlayData> { handler.onLoadMore(null) })
    }

    override fun hide() {
        overlay.setOverlayType(2)
    }
}
