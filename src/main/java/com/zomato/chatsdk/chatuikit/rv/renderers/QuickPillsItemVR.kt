/*
 * Binds each quick reply pill row to a QuickPillItemView made in code. Every view shares the one
 * interaction, which may be null.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.snippets.QuickPillItemView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** The quick reply pills' rows, each a [QuickPillItemView] telling [interaction] of its taps. */
class QuickPillsItemVR(private val interaction: QuickPillItemView.Interaction?) :
    BaseViewRenderer2<QuickPillsItemData, QuickPillsItemVR.ViewHolder>(QuickPillsItemData::class.java) {

    /**
     * Keeps the pill view typed so bind can call setData on it without a cast.
     */
    class ViewHolder(val view: QuickPillItemView) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(QuickPillItemView(parent.context, interaction = interaction))

    override fun bindItem(item: QuickPillsItemData, holder: ViewHolder?) {
        super.bindItem(item, holder)
        /**
         * A null holder skips the bind entirely.
         */
        holder?.view?.setData(item)
    }
}
