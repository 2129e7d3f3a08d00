package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * This viewrenderer class provides a generic implementation of [BaseViewRenderer2]
 * to be used with any Universal Rv [data]
 */
abstract class DefaultViewRenderer<DATA : UniversalRvData>(
    clazz: Class<out DATA>,
    private val spanCount: Int = 1,
) : BaseViewRenderer2<DATA, DataViewHolder<DATA>>(clazz) {

    @CallSuper
    override fun bindItem(item: DATA, holder: DataViewHolder<DATA>?) {
        super.bindItem(item, holder)
        holder?.setData(item)
        // Only TrackableItem items update the visible card width, and the height here is always
        // WRAP_CONTENT, whatever height the item might report.
        if (item is TrackableItem) {
            AtomicViewUtils.updateVisibleCardsWidth(item, holder, spanCount, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
