/*
 * Renders V2ImageTextSnippetDataType32 items with a full-width, wrap-height
 * V2ImageTextSnippetViewType32 that acts as both view and binder. On a partial update, after the
 * base payload binding, any payload that is itself a V2ImageTextSnippetDataType32 is set directly
 * on the view as fresh data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetViewType32

class V2ImageTextSnippetDataType32VR(
    val interactionListener: ImageTextInteraction? = null
) : SnippetViewRenderer<V2ImageTextSnippetDataType32>(V2ImageTextSnippetDataType32::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType32> {
        val view = V2ImageTextSnippetViewType32(parent.context, interaction =
        interactionListener).apply {
            // Width matches the parent and height wraps the content, so the snippet fills the row
            // horizontally.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return DelegatingViewHolder(view, view)
    }

    /**
     * Base payload binding runs first, and the data payloads below then overwrite what the view
     * shows.
     */
    override fun bindWithPayloads(item: V2ImageTextSnippetDataType32, holder: DelegatingViewHolder<V2ImageTextSnippetDataType32>?, payloads: List<Any>) {
        val vh = holder as DelegatingViewHolder<*>?
        super.bindWithPayloads(item, holder, payloads)
        for (payload in payloads) {
            // Only payloads of the data class are handled; every other payload type is skipped,
            // and a null holder with such a payload throws at the non-null assertion.
            when (payload) {
                is V2ImageTextSnippetDataType32 -> {
                    (vh!!.itemView as? V2ImageTextSnippetViewType32)?.setData(payload)
                }
            }
        }
    }
}
