/*
 * Provider that creates LoadMoreViewHolder rows and passes itself in, so a tap on such a row calls
 * this bind, which is empty here and open for subclasses to override.
 */
package com.zomato.android.zcommons.recyclerview

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalViewHolder

open class SimpleUniversalLoadMoreProvider : UniversalAdapter.Provider {
    override val viewType: Int get() = 4

    override fun bind(data: Any?) {

    }

    override fun isFixed(): Boolean {
        return false
    }

    override fun create(context: Context): UniversalViewHolder {
        return LoadMoreViewHolder(context, this)
    }
}
