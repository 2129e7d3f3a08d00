/*
 * Creates type 25 snippet views for the list, giving each the interaction passed to the renderer.
 * Each view is sized WRAP_CONTENT both ways. It fills both arguments of DelegatingViewHolder,
 * since it is itself the DataBindable for this data type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders image text v3 type 25 items (slots) with the interaction they report their taps to. */
class ZV3ImageTextViewRendererType25(
    private val interaction: ZV3ImageTextType25Listener? = null
) : SnippetViewRenderer<ZV3ImageTextSnippetDataType25>(ZV3ImageTextSnippetDataType25::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV3ImageTextSnippetDataType25> {
        val view = V3ImageTextSnippetType25(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
