/*
 * Renders each ZRadioButton5Data as a RadioButtonType5Snippet wired to the optional interaction.
 * On a partial rebind, it applies a SelectionPayload to the card's radio button after the base
 * binding has run.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonType5Snippet
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * Radio button cards (type 5) in a list; a [SelectionPayload] only checks or unchecks a card's
 * radio button.
 */
class ZRadioButton5Renderer(
    val interaction: RadioButtonType5Snippet.Interaction? = null
) : SnippetViewRenderer<ZRadioButton5Data>(ZRadioButton5Data::class.java) {

    /** The card's new selected state. */
    class SelectionPayload(val isSelected: Boolean)

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZRadioButton5Data> =
        DelegatingViewHolder(RadioButtonType5Snippet(parent.context, interaction = interaction))

    override fun bindWithPayloads(item: ZRadioButton5Data, holder: DelegatingViewHolder<ZRadioButton5Data>?, payloads: List<Any>) {
        /**
         * The base bind runs first, so the selection set below wins over whatever it set.
         */
        super.bindWithPayloads(item, holder, payloads)
        /**
         * Only the last SelectionPayload counts, so payloads carrying true and then false leave
         * the button unchecked. With no such payload, or a holder whose view is not the snippet,
         * the button stays as the base bind left it.
         */
        payloads.filterIsInstance<SelectionPayload>().lastOrNull()?.let {
            (holder?.itemView as? RadioButtonType5Snippet)?.radioButton?.isChecked = it.isSelected
        }
    }
}
