package com.zomato.android.zcommons.utils

import android.content.Context
import android.view.ViewGroup
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreViewHolder

/**
 * The row at the end of a paged list: a loader while the next page loads; when it fails, an error
 * that asks its handler for the page again on a tap (as the commons load-more holder does).
 */
class CommonsLoadMoreViewHolder(context: Context, private val handler: UniversalAdapter.LoadMoreHandler) :
    BaseLoadMoreViewHolder(BaseNitroOverlay<NitroOverlayData>(context, 3)) {

    @Suppress("UNCHECKED_CAST")
    private val overlay = itemView as BaseNitroOverlay<NitroOverlayData>

    init {
        overlay.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val data = NitroOverlayData()
        data.sizeType = 3
        data.progressBarType = 0
        overlay.setItem(data)
    }

    override fun bindLoader() {
        overlay.setOverlayType(2)
    }

    override fun onLoadFailed(item: Any?, message: String?) {
        overlay.setOverlayType(1)
        overlay.setOverlayClickInterface { handler.onLoadMore(item) }
    }

    override fun onLoadCompleted(item: Any?) {
        overlay.setOverlayType(0)
    }
}
