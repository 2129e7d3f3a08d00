/*
 * Renders an auto-suggest text card as one RecyclerView row. The base renderer is keyed on the
 * Data wrapper class, so items of that class reach this renderer. createViewHolder builds an empty
 * card holder, and bindItem then fills its title and subtitle views on each bind.
 * getUiTrackingData returns the wrapped card itself, so the card that is displayed is also the
 * tracking payload.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestTextCardViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class AutoSuggestTextRenderer(callback: AutoSuggestCallback? = null) :
    BaseViewRenderer2<AutoSuggestTextRenderer.Data, RecyclerView.ViewHolder>(
        AutoSuggestTextRenderer.Data::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AutoSuggestTextCardViewHolder(
            parent,
            null
        )
    }

    /**
     * The base binding runs first, and only then are the card's text fields written into the
     * holder.
     */
    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(data, holder)
        // A null holder ends the bind quietly, but a non-null holder of a different class makes
        // this cast throw ClassCastException.
        val viewHolder = (holder as AutoSuggestTextCardViewHolder?) ?: return
        AtomicViewUtils.applyTextDataHidden(
            viewHolder.titleView,
            ZTextData.build(
                14,
                data.data.title,
                textColor = android.R.attr.textColorPrimary
            )
        )
        // The subtitle uses the same size code and primary text color as the title, so the two
        // lines differ only in content.
        AtomicViewUtils.applyTextDataHidden(
            viewHolder.subTitleView,
            ZTextData.build(
                14,
                data.data.subTitle,
                textColor = android.R.attr.textColorPrimary
            )
        )
    }

    /**
     * The card is returned as UiTrackingData, so AutoSuggestData.TextCard has to implement that
     * interface for this to compile.
     */
    override fun getUiTrackingData(data: Data): UiTrackingData? {
        return data.data
    }


    data class Data(val data: AutoSuggestData.TextCard) : UniversalRvData

}
