/*
 * Renders a pill-rail row in a recycler list. createViewHolder builds a HorizontalPillView that
 * already has the renderer's listener, a full bind passes the whole HorizontalPillRvData to
 * setData, and a payload bind rebinds only the named pills through updateItem.
 */
package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PlainViewHolder

/** Shows a pill rail ([HorizontalPillRvData]) in a [HorizontalPillView] whose taps go to [listener]. */
class HorizontalPillVR(private val listener: PillView.PillListener?) :
    BaseViewRenderer2<HorizontalPillRvData, PlainViewHolder>(HorizontalPillRvData::class.java) {

    /**
     * Partial changes a caller can send with a change notification instead of rebinding the whole
     * rail.
     */
    sealed class Payload {
        /** The rail's pill at [index] changed to [data]; only that pill is rebound. */
        data class ItemUpdated(val index: Int, val data: UniversalRvData) : Payload()
    }

    /**
     * The listener is set once at creation, because setListener replaces the rail's adapter.
     */
    override fun createViewHolder(parent: ViewGroup): PlainViewHolder =
        PlainViewHolder(HorizontalPillView(parent.context).apply { setListener(listener) })

    override fun bindItem(item: HorizontalPillRvData, holder: PlainViewHolder?) {
        super.bindItem(item, holder)
        (holder?.itemView as? HorizontalPillView)?.setData(item)
    }

    override fun bindWithPayloads(item: HorizontalPillRvData, holder: PlainViewHolder?, payloads: List<Any>) {
        // Each ItemUpdated is applied in order; other payload kinds are skipped.
        payloads.filterIsInstance<Payload.ItemUpdated>().forEach {
            (holder?.itemView as? HorizontalPillView)?.updateItem(it.index, it.data)
        }
    }
}
