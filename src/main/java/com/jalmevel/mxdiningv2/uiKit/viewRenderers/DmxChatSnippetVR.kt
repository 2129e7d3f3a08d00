package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxChatSnippetData
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxChatSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DmxChatSnippetVR (
    val interaction: DmxChatSnippetView.ChatImageClickListener
) : SnippetViewRenderer<DmxChatSnippetData> (
type = DmxChatSnippetData::class.java
){
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The click listener is non-null and passed through the constructor, so each chat view is
        // created with it already in place.
        val chatSnippetView = DmxChatSnippetView(
            context = parent.context, chatImageClickListener = interaction
        )

        return DelegatingViewHolder(
            view = chatSnippetView
        )
    }
}
