/*
 * Builds views for DmxChatSnippetData items. Each holder wraps a new DmxChatSnippetView made from
 * the parent's context. The non-null image-click listener goes in through the view's constructor,
 * and the same view fills both DelegatingViewHolder arguments.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxChatSnippetData
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxChatSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DmxChatSnippetVR (
    val interaction: DmxChatSnippetView.ChatImageClickListener
) : SnippetViewRenderer<DmxChatSnippetData> (
DmxChatSnippetData::class.java
){
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxChatSnippetData> {
        val chatSnippetView = DmxChatSnippetView(
            ctx = parent.context, listener = interaction
        )

        return DelegatingViewHolder(chatSnippetView, chatSnippetView)
    }
}
