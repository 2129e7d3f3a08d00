/*
 * Binds a chat form's text fields. Each row gets a new empty LinearLayout that ChatInputTextVH
 * fills with its title, box and bottom text, and every holder shares the one interaction.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatInputTextVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** A chat form's text fields. */
class ChatInputTextRenderer(
    private val interaction: ChatInputTextVH.Interaction? = null
) : BaseViewRenderer2<ChatInputTextViewData, ChatInputTextVH>(ChatInputTextViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ChatInputTextVH =
        ChatInputTextVH(LinearLayout(parent.context), interaction)

    override fun bindItem(item: ChatInputTextViewData, holder: ChatInputTextVH?) {
        super.bindItem(item, holder)
        // The holder, not the renderer, decides whether typed text survives a rebind of the same
        // data.
        holder?.bind(item)
    }
}
