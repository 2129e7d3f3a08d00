/*
 * Renders one filter pill in a recycler list: each holder wraps a new PillView that gets the
 * renderer's listener, and each bind passes the PillData to that view's setData.
 */
package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PlainViewHolder

/** Shows a filter pill ([PillRenderer.PillData]) in a [PillView] whose taps go to [listener]. */
class PillVR(private val listener: PillView.PillListener?) :
    BaseViewRenderer2<PillRenderer.PillData, PlainViewHolder>(PillRenderer.PillData::class.java) {

    /**
     * The listener is fixed per renderer, so HorizontalPillView builds a new PillVR to change it.
     */
    override fun createViewHolder(parent: ViewGroup): PlainViewHolder =
        PlainViewHolder(PillView(parent.context, pillListener = listener))

    override fun bindItem(item: PillRenderer.PillData, dataHolder: PlainViewHolder?) {
        super.bindItem(item, dataHolder)
        (dataHolder?.itemView as? PillView)?.setData(item)
    }
}
