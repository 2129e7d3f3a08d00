/*
 * Creates holders for ZTextSnippetType9Data by building a ZTextSnippetType9 view with the
 * renderer's optional interaction, then setting its layout through AtomicViewUtils before wrapping
 * it. Binding is inherited from SnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data

class TextSnippetType9VR(
        val config: ZTextSnippetType9.Interaction? = null
): SnippetViewRenderer<ZTextSnippetType9Data>(
                ZTextSnippetType9Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTextSnippetType9Data> {
        val itemView = ZTextSnippetType9(parent.context, interaction = config)
        AtomicViewUtils.setViewLayout(itemView, 1.0f, 1)
        // The holder takes only the view, and the layout call above runs once per holder, not on
        // rebind.
        return DelegatingViewHolder(itemView)
    }
}
