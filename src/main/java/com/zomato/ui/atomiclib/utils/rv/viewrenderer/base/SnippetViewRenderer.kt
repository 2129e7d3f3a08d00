/*
 * Binds DelegatingViewHolder items in three steps. The base bind runs first, then the holder gets
 * the data, then trackable items get their visible card size updated.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.zomato.ui.atomiclib.data.interfaces.SnippetHeightProvider
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * This viewrenderer class provides a generic implementation of [BaseViewRenderer2]
 * to be used with any Universal Rv [data]
 */
abstract class SnippetViewRenderer<DATA : UniversalRvData>(
    clazz: Class<out DATA>,
    private val spanCount: Int = 1,
) : BaseViewRenderer2<DATA, DelegatingViewHolder<DATA>>(clazz) {

    @CallSuper
    override fun bindItem(
        item: DATA,
        holder: DelegatingViewHolder<DATA>?,
    ) {
        super.bindItem(item, holder)
        holder?.setData(item)
        if (item is TrackableItem) {
            // A positive snippetHeight is used as given. A missing, zero or negative one becomes
            // WRAP_CONTENT. So a height of 240 passes 240, while 0 passes WRAP_CONTENT.
            val snippetHeight = (item as? SnippetHeightProvider)?.snippetHeight?.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            AtomicViewUtils.updateVisibleCardsWidth(item, holder, spanCount, snippetHeight)
        }
    }
}
