/*
 * Renders image-text type 53 snippets through DefaultViewRenderer. Each holder is an
 * ImageTextType53ViewHolder around a new ZV2ImageTextSnippetType53 built with the interaction, so
 * window attach and detach reach the snippet. bindItem adds nothing beyond the superclass.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53

class ImageTextType53Renderer(val interaction: ZV2ImageTextSnippetType53.Interaction, spanCount: Int = 1) :
        DefaultViewRenderer<V2ImageTextSnippetDataType53>(V2ImageTextSnippetDataType53::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<V2ImageTextSnippetDataType53> {
        // The dedicated holder, rather than a plain DataViewHolder, is what forwards window events
        // to the snippet.
        return ImageTextType53ViewHolder(ZV2ImageTextSnippetType53(parent.context, interaction = interaction))
    }

    override fun bindItem(item: V2ImageTextSnippetDataType53, vh: DataViewHolder<V2ImageTextSnippetDataType53>?) {
        super.bindItem(item, vh)
    }
}
