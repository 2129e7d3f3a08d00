/*
 * Shows a SystemMessageType1Data item as a system message row. It inflates a fixed layout and
 * gives each holder the renderer's interaction. On bind it applies markdown message text, a link
 * color, and a rounded background, each with resource-color fallbacks. It also reports an unread
 * message as read once.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.SystemMessageType1Data
import com.zomato.chatsdk.chatuikit.helpers.applyBackground
import com.zomato.chatsdk.chatuikit.helpers.applyColor
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.viewholders.SystemMessageViewHolder
import com.zomato.chatsdk.chatuikit.rv.viewholders.SystemMessageViewHolder.SystemMessageInteraction
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class SystemMessageType1Renderer(
    val interaction: SystemMessageInteraction
) : BaseViewRenderer2<SystemMessageType1Data, SystemMessageViewHolder>(
    SystemMessageType1Data::class.java
) {

    override fun createViewHolder(
        parent: ViewGroup
    ): SystemMessageViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_system_message_type_1, parent, false)
        return SystemMessageViewHolder(view, interaction)
    }

    override fun bindItem(
        data: SystemMessageType1Data,
        holder: SystemMessageViewHolder?
    ) {
        super.bindItem(data, holder)
        holder?.let { viewHolder ->
            val textData = ZTextData.create(
                22,
                data.message,
                textColor = R.color.sushi_yellow_900
            )
            // Markdown version 2 is used when the message does not set one.
            AtomicViewUtils.applyMarkdownText(
                viewHolder.messageView,
                textData,
                markdownVersion = data.message.markdownVersion ?: 2
            )

            // Link color falls back to the message color, then to the default resource color.
            viewHolder.messageView?.applyColor(
                ChatUiKit.resolveColor(data.linkColor)
                    ?: ChatUiKit.resolveColor(data.message.color)
                    ?: ChatUiKit.getColor(R.color.sushi_yellow_900)
            )

            // If backgroundColor does not resolve, the background falls back to sushi_yellow_100,
            // with corners rounded by corner_radius_base.
            viewHolder.itemView.applyBackground(
                ChatUiKit.resolveColor(data.backgroundColor)
                    ?: ChatUiKit.getColor(R.color.sushi_yellow_100),
                R.dimen.corner_radius_base
            )

            // Only an explicit false triggers the read report; null is skipped. The flag becomes
            // true even when internalMessageId or collectionInteraction is null, so later binds of
            // the same data object never report again.
            if (data.hasPrimaryUserRead == false) {
                data.internalMessageId?.let {
                    viewHolder.collectionInteraction?.markMessageAsRead(it)
                }
                data.hasPrimaryUserRead = true
            }
        }
    }
}
