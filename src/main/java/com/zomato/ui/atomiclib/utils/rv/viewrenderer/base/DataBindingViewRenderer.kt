package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * This viewrenderer class provides a generic implementation of [BaseViewRenderer2]
 * to be used with any Universal Rv [data]
 */
abstract class DataBindingViewRenderer<DATA : UniversalRvData, VH>(type: Class<out DATA>) :
    BaseViewRenderer2<DATA, VH>(type) where VH : RecyclerView.ViewHolder, VH : DataBindable<DATA> {

    @CallSuper
    override fun bindItem(item: DATA, holder: VH?) {
        // The base bind runs first, so accessibility and animator state are set before the holder
        // gets the item.
        super.bindItem(item, holder)
        holder?.setData(item)
    }
}
