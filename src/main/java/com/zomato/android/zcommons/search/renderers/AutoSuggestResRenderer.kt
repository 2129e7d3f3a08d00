/*
 * Binds auto-suggest restaurant rows: the Data class given to the base renderer ties them to this
 * renderer, and bindItem passes each row's payload on to the holder.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestResViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Renders an auto-suggest restaurant row ([AutoSuggestResViewHolder]): the holder keeps the row's
 * data, which its buttons' taps read for their tracking.
 */
class AutoSuggestResRenderer(callback: AutoSuggestCallback? = null) :
    BaseViewRenderer2<AutoSuggestResRenderer.Data, RecyclerView.ViewHolder>(
        AutoSuggestResRenderer.Data::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = AutoSuggestResViewHolder(parent, null)

    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(data, holder)
        // A null holder ends the bind.
        val viewHolder = (holder as AutoSuggestResViewHolder?) ?: return
        // The holder keeps both the wrapper and its inner AutoSuggestData.Data, and both are
        // replaced on every bind.
        viewHolder.renderData = data
        viewHolder.data = data.autoSuggestData
    }

    /**
     * Unlike the deep link row's payload, this one can never be null.
     */
    data class Data(val autoSuggestData: AutoSuggestData.Data) : UniversalRvData
}
