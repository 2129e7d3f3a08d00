/*
 * Shows ZiaImageChatBubbleData in an ImageChatBubbleSnippet. On payload binds, the base rebind
 * events run first. Then each ImageBubbleVR ImageUrlPayload replaces the bubble's image URL in
 * place and redraws the bubble.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ZiaBubbleViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet.ZiaImageChatBubbleInteraction
import com.zomato.ui.atomiclib.data.image.ImageData

class ZiaImageChatBubbleRenderer(
    private val interaction: ZiaImageChatBubbleInteraction?
) : BaseZiaBubbleRenderer<ZiaImageChatBubbleData>(ZiaImageChatBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ZiaBubbleViewHolder<ZiaImageChatBubbleData> {
        val view = ImageChatBubbleSnippet(parent.context, interaction = interaction)
        return ZiaBubbleViewHolder(view, view)
    }

    override fun bindPayloads(
        data: ZiaImageChatBubbleData,
        holder: ZiaBubbleViewHolder<ZiaImageChatBubbleData>,
        payloads: List<Any>
    ) {
        super.bindPayloads(data, holder, payloads)
        ((holder.view as? ImageChatBubbleSnippet)?.apply {
            payloads.forEach { payload ->
                when(payload)  {
                    is ImageBubbleVR.ImageBubblePayload.ImageUrlPayload -> {
                        val url = payload.url
                        // This changes the view's own bubbleData object; nothing happens when it
                        // is null.
                        bubbleData?.let {
                            // Only the old height and width carry over. Any other ImageData fields
                            // take their constructor defaults.
                            it.image = ImageData(
                                url = url,
                                height = it.image?.height,
                                width = it.image?.width
                            )
                            updateImageBubble(it)
                        }
                    }
                }
            }
        })
    }
}
