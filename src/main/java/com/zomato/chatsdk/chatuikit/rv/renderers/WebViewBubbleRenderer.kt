/*
 * Shows WebViewBubbleData in a WebViewBubbleView held by a DelegatingViewHolder. On payload binds,
 * base chat bubble payloads are handled first. Then each KeyPayload clears the downloading state
 * of the media items with that key and pushes the items back into their media views.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.rv.viewholders.DelegatingViewHolder
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView.WebViewInteraction

class WebViewBubbleRenderer(val interaction: WebViewInteraction?) :
    BaseChatBubbleRenderer<WebViewBubbleData>(WebViewBubbleData::class.java) {

    /**
     * Payload types for partial rebinds; KeyPayload names a media item by its key.
     */
    sealed class Payload {
        class KeyPayload(val key: String): Payload()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = WebViewBubbleView(parent.context, interaction = interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindPayloads(
        data: WebViewBubbleData,
        holder: DelegatingViewHolder<WebViewBubbleData>,
        payloads: List<Any>
    ) {
        super.bindPayloads(data, holder, payloads)
        // If the holder's view is not a WebViewBubbleView, only the base payload handling runs.
        val bubble = holder.view as? WebViewBubbleView
        bubble?.let {
            payloads.forEach { payload ->
                when(payload) {
                    is Payload.KeyPayload -> {
                        val key = payload.key
                        // The item's index in mediaList is used as the child position in
                        // mediaContainer. This only works while both keep the same order. Every
                        // item with a matching key is updated. If no ChatGenericMediaView sits at
                        // that index, the item keeps isDownloading true.
                        it.attachmentData?.mediaList?.forEachIndexed { index, item ->
                            if(item.key == key) {
                                val downloadedMediaView
                                    = it.mediaContainer.getChildAt(index) as? ChatGenericMediaView
                                downloadedMediaView?.let { mediaView ->
                                    item.isDownloading = false
                                    mediaView.data = item
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
