/*
 * Renders one score item: it inflates the score layout, sets the item's width from a dimension
 * resource and fills the score and caption texts from the item's data. The renderer is tied to
 * RHScoreItemRendererData, and each bind writes that data into the two views kept by
 * RHScoreViewHolder.
 */
package com.zomato.reviewsFeed.review.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.review.display.data.RHScoreItemRendererData
import com.zomato.reviewsFeed.review.viewholders.RHScoreViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class RHScoreVR : BaseViewRenderer2<RHScoreItemRendererData, RHScoreViewHolder>(RHScoreItemRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RHScoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rh_score, parent, false)
        // The width is set once when the view is created, so every bound item shares it.
        AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_type_41, 2)
        return RHScoreViewHolder(view)
    }

    override fun bindItem(item: RHScoreItemRendererData, holder: RHScoreViewHolder?) {
        super.bindItem(item, holder)
        // A null holder or null rhScoreItemData writes nothing, so a reused holder keeps the text
        // from its previous item.
        holder?.let {
            item.rhScoreItemData?.let {
                // The inner lambda's `it` is the score data, which is why the holder is named
                // directly here.
                AtomicViewUtils.applyTextDataHidden(
                    holder.scoreView, ZTextData.create(24, text = it.score)
                )
                AtomicViewUtils.applyTextDataHidden(
                    holder.textView, ZTextData.create(22, text = it.text)
                )
            }
        }
    }
}
