/*
 * Renders a section header row from a section header card. Each bind writes the card's title and
 * subtitle into the holder's two text views with different size codes and colors. It uses
 * setTextData rather than the hide-capable helper that the text-card renderer uses. It does not
 * override getUiTrackingData, so this renderer supplies no tracking payload of its own.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestSectionHeaderViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class AutoSuggestionSectionHeaderRenderer(callback: AutoSuggestCallback? = null) :
    BaseViewRenderer2<AutoSuggestionSectionHeaderRenderer.Data, RecyclerView.ViewHolder>(
        AutoSuggestionSectionHeaderRenderer.Data::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AutoSuggestSectionHeaderViewHolder(
            parent,
            null
        )
    }

    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(data, holder)
        // A null holder skips binding, and a holder of any other class throws on this cast.
        val viewHolder = (holder as AutoSuggestSectionHeaderViewHolder?) ?: return

        // The card's title goes into headerView in the theme's secondary text color, which gives
        // it a muted look.
        AtomicViewUtils.setTextData(viewHolder.headerView, ZTextData.build(
            23,
            data.data.title,
            textColor = android.R.attr.textColorSecondary
        ))
        // The subtitle goes into sectionTitleView in the primary text color with a different size
        // code, so the names of the data fields and the views do not match one to one.
        AtomicViewUtils.setTextData(viewHolder.sectionTitleView, ZTextData.build(
            25,
            data.data.subtitle,
            textColor = android.R.attr.textColorPrimary
        ))
    }

    data class Data(val data: AutoSuggestData.SectionHeaderCard) : UniversalRvData

}
