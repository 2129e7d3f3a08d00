/*
 * Builds a PromoCardView3 for each holder, and every card shares one interaction. On partial
 * rebinds the base renderer sees all payloads first; then each PromoApplyPayload is passed to the
 * card.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData

/** Renders promo cards (type 3); an apply result arrives as a PromoApplyPayload. */
class PromoSnippetType3VR(
    private val interaction: PromoCardView3.PromoCardInteraction?
) : SnippetViewRenderer<PromoCardData>(PromoCardData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<PromoCardData> {
        val view = PromoCardView3(parent.context, interaction = interaction)
        // The card fills the parent's width, and its height wraps its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: PromoCardData, holder: DelegatingViewHolder<PromoCardData>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // Returns without effect if the holder is missing or holds another kind of view.
        val view = holder?.itemView as? PromoCardView3 ?: return
        // Payloads apply in list order, so the last one wins. For example,
        // [PromoApplyPayload(true), PromoApplyPayload(null)] ends with isApplied null and the
        // button enabled.
        payloads.filterIsInstance<PromoApplyPayload>().forEach { view.applyPayload(it) }
    }
}
