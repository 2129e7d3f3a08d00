package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.SystemMessageType1Data
import com.zomato.chatsdk.chatuikit.helpers.applyBackground
import com.zomato.chatsdk.chatuikit.helpers.applyColor
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.viewholders.SystemMessageViewHolder
import com.zomato.chatsdk.chatuikit.rv.viewholders.SystemMessageViewHolder.SystemMessageInteraction
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.setTextData

class SystemMessageType1Renderer(
    val interaction: SystemMessageInteraction
) : BaseViewRenderer2<SystemMessageType1Data, SystemMessageViewHolder>(
    SystemMessageType1Data::class.java
) {

    override fun createViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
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
            viewHolder.messageView?.setTextData(
                data = textData,
                isMarkdown = true,
                markdownVersion = data.message.markDownVersion ?: 2
            )

            // Link color falls back to the message color, then to the default resource color.
            viewHolder.messageView?.applyColor(
                ChatUiKit.getColor(data.linkColor)
                    ?: ChatUiKit.getColor(data.message.color)
                    ?: ChatUiKit.getColorFromRes(R.color.sushi_yellow_900)
            )

            // Background falls back to the light resource colour when backgroundColor gives no
            // colour.
            viewHolder.itemView.applyBackground(
                ChatUiKit.getColor(data.backgroundColor)
                    ?: ChatUiKit.getColorFromRes(R.color.sushi_yellow_100),
                R.dimen.corner_radius_base
            )

            // Only an explicit false triggers markRead; null counts as read. The flag is set to
            // true even without a message id, so later rebinds of the same data never send
            // markRead again.
            if (data.hasPrimaryUserRead == false) {
                data.internalMessageId?.let {
                    viewHolder.collectionInteraction?.markRead(
                        messageId = it
                    )
                }
                data.hasPrimaryUserRead = true
            }
        }
    }
}
