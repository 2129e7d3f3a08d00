package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

/**
 * A holder for an item view that binds its own data and fills its parent: the view is laid out
 * match_parent both ways when it has no layout params of its own.
 */
open class SimpleViewHolder2<D : Any>(view: View) : DelegatingViewHolder<D>(view) {
    init {
        if (view.layoutParams == null) {
            view.layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
