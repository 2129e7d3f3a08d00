/*
 * Renders one chat row in a list: title, subtitle with prefix and icon, group picture, unread
 * count and delivery status. A full bind calls every setter on the holder. A partial update
 * instead sends SnippetPayload objects, and each one calls only the setter for the field it
 * carries, so the rest of the row is left as bound.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSnippetViewHolder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class ChatSnippetVR (interaction: ChatSnippetViewHolder.ChatSnippetInteraction? = null) : BaseViewRenderer2<ChatSnippetData, ChatSnippetViewHolder>(ChatSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): ChatSnippetViewHolder {
        return ChatSnippetViewHolder(DrawableHelper.inflateChecked(parent, "parent", R.layout.chat_snippet, parent, false), null)
    }

    override fun bindItem(item: ChatSnippetData, holder: ChatSnippetViewHolder?) {
        super.bindItem(item, holder)
        holder?.apply {
            // Every field is set on each full bind, so a recycled holder shows nothing from the
            // item it held before.
            this.setTitle(item.title)
            this.setSubtitle(item.subtitle)
            this.setGroupPicture(item.groupPicture)
            this.setUnreadCount(item.unreadCount)
            this.setDeliveryStatus(item.deliveryStatus)
            this.setPrefixSubtitle(item.prefixSubtitle)
            this.setSubtitleIcon(item.subtitleIcon)
            // The app's dispatcher case for a row's tap (10) takes no action.
            itemView.setOnClickListener { }
        }
    }

    override fun bindWithPayloads(item: ChatSnippetData, holder: ChatSnippetViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // With no holder there is nothing to update, so payloads are skipped entirely.
        holder ?: return
        payloads.forEach {
            // Payloads of any other type fall through the when and are ignored. Several payloads
            // are applied in list order. If two carry the same field, the later one wins; for
            // example, unread counts 3 then 5 leave 5 shown.
            when (it) {
                is SnippetPayload.DeliveryStatusPayload -> holder.setDeliveryStatus(it.deliveryStatus)
                is SnippetPayload.ImagePayload -> holder.setGroupPicture(it.imageData)
                is SnippetPayload.TitlePayload -> holder.setTitle(it.title)
                is SnippetPayload.SubtitlePayload -> holder.setSubtitle(it.subtitle)
                is SnippetPayload.UnreadCountPayload -> holder.setUnreadCount(it.unreadCount)
                is SnippetPayload.PrefixSubtitlePayload -> holder.setPrefixSubtitle(it.prefixSubtitle)
                is SnippetPayload.SubtitleIconPayload -> holder.setSubtitleIcon(it.subtitleIcon)
            }
        }
    }

    /**
     * One subclass per field, each holding a non-null new value, so the sender states exactly
     * which part of the row changed.
     */
    sealed class SnippetPayload {
        class DeliveryStatusPayload(val deliveryStatus: DeliveryStatus) : SnippetPayload()
        class ImagePayload(val imageData: ImageData) : SnippetPayload()
        class TitlePayload(val title: TextData) : SnippetPayload()
        class SubtitlePayload(val subtitle: TextData) : SnippetPayload()
        class UnreadCountPayload(val unreadCount: Int) : SnippetPayload()
        class PrefixSubtitlePayload(val prefixSubtitle: TextData) : SnippetPayload()
        class SubtitleIconPayload(val subtitleIcon: IconData) : SnippetPayload()

    }

}
