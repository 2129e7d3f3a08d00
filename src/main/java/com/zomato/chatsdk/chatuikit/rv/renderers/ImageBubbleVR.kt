/*
 * Renders image chat bubbles through a DelegatingViewHolder wrapping an ImageBubbleView. A full
 * bind is left to BaseChatBubbleRenderer. An ImageUrlPayload swaps only the image URL on the
 * view's current imageData and rebinds the image.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.rv.viewholders.DelegatingViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.ui.atomiclib.data.image.ImageData

class ImageBubbleVR (val config: ImageBubbleView.ImageInteraction? = null) : BaseChatBubbleRenderer<ImageBubbleData>(ImageBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BaseBubbleData> {
        val view = ImageBubbleView(parent.context, interaction = config)
        // The same view is passed as the holder's itemView and as its bind target.
        return DelegatingViewHolder(view, view)
    }

    override fun bindPayloads(data: ImageBubbleData, holder: DelegatingViewHolder<ImageBubbleData>, payloads: List<Any>) {
        super.bindPayloads(data, holder, payloads)
        // Holders whose view is not an ImageBubbleView ignore all payloads.
        if (holder.view is ImageBubbleView) {
            payloads.forEach {
                if (it is ImageBubblePayload.ImageUrlPayload) {
                    (holder.view as ImageBubbleView).apply {
                        val newUrl = it.url
                        // If no imageData is bound yet, the URL payload is dropped.
                        imageData?.apply {
                            // Builds a new ImageData from the new URL and the earlier height and
                            // width, so only the source changes.
                            image = ImageData(newUrl, height = image?.height, width = image?.width)
                            // The flag is set before bindImage so the rebind sees it.
                            processed = true
                            bindImage(this)
                        }
                    }
                }
            }
        }
    }
    sealed class ImageBubblePayload {
        class ImageUrlPayload(val url: String) : ImageBubblePayload()
    }

}
