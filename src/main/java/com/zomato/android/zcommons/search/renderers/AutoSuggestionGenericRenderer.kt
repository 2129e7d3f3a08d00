/*
 * Renders generic auto-suggest cards. Unlike the text-card renderer, it sets no view fields
 * itself. It hands the whole Data wrapper to the view holder's bind, so the holder also receives
 * the optional additional info and id along with the card. The card doubles as the tracking
 * payload.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestGenericViewHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class AutoSuggestionGenericRenderer(callback: AutoSuggestCallback? = null) :
    BaseViewRenderer2<AutoSuggestionGenericRenderer.Data, RecyclerView.ViewHolder>(
        AutoSuggestionGenericRenderer.Data::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AutoSuggestGenericViewHolder(
            parent,
            null
        )
    }

    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(data, holder)
        // A null holder skips binding, and a holder of another class throws on this cast.
        val viewHolder = (holder as AutoSuggestGenericViewHolder?) ?: return
        // The whole wrapper is passed, not just the card, so the holder can read aditionalInfo and
        // id as well.
        viewHolder.bind(data)
    }

    override fun getUiTrackingData(data: Data): UiTrackingData? {
        return data.data
    }

    /**
     * The id overrides Identifiable's property and defaults to null, as does aditionalInfo, so a
     * wrapper can be built from the card alone.
     */
    data class Data(val data: AutoSuggestData.GenericCard, val aditionalInfo: ASAditionalInfo? = null, override val id: String? = null) :
        UniversalRvData,
        Identifiable
}
