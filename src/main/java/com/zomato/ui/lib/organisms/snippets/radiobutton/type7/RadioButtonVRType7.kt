/*
 * Creates one ZRadioButtonSnippetType7 for each view holder of ZRadioButton7Data items, and passes
 * the same interaction to each one.
 */
package com.zomato.ui.lib.organisms.snippets.radiobutton.type7

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data

/** Renders radio button snippets (type 7); selection changes go to the interaction. */
class RadioButtonVRType7(
    private val interaction: ZRadioButtonSnippetType7.Interaction?
) : SnippetViewRenderer<ZRadioButton7Data>(ZRadioButton7Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZRadioButton7Data> {
        val view = ZRadioButtonSnippetType7(parent.context, interaction = interaction)
        // The view fills the parent's width, and its height wraps its content, as in the other
        // renderers here.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
