/*
 * Uses one TitleVH as both item view and bind target, and passes the holder's window attach and
 * detach callbacks straight to it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH

class TitleRvViewHolder(val titleViewHolder: TitleVH) : DataViewHolder<TitleRvData>(titleViewHolder, titleViewHolder) {
    override fun onAttachToWindow() {
        titleViewHolder.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        titleViewHolder.onDetachFromWindow()
    }
}
