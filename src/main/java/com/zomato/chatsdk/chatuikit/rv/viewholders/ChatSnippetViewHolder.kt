/*
 * Holds one conversation row of the chat list and looks its seven views up by id once, when
 * created. Each setter writes one field, so a full bind calls them all while a caller with a
 * payload can call just the one that changed. Text setters wrap the TextData in ZTextData with a
 * fixed type before handing it to AtomicViewUtils. The picture, unread count and delivery icon
 * setters also set their view's visibility.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

/** A conversation row of the chat list; each field is set on its own (payloads refresh one). */
class ChatSnippetViewHolder(itemView: View, val interaction: ChatSnippetInteraction?) : RecyclerView.ViewHolder(itemView) {

    /** What the row tells of a tap. */
    interface ChatSnippetInteraction {
        /**
         * Receives the tapped row's data, which the signature allows to be null.
         */
        fun onItemClick(data: ChatSnippetData?)
    }

    private val titleView: ZTextView = itemView.findViewById(R.id.chat_snippet_title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.chat_snippet_subtitle)
    private val prefixSubtitleView: ZTextView = itemView.findViewById(R.id.chat_snippet_prefix_subtitle)
    private val subtitleIconView: ZIconFontTextView = itemView.findViewById(R.id.chat_snippet_subtitle_icon)
    private val pictureView: ZRoundedImageView = itemView.findViewById(R.id.chat_snippet_picture)
    private val unreadCountView: ZTextView = itemView.findViewById(R.id.chat_snippet_unread_count)
    private val deliveryStatusView: ZIconFontTextView = itemView.findViewById(R.id.chat_snippet_delivery_status)

    fun setTitle(title: TextData?) = AtomicViewUtils.setZTextData(titleView, ZTextData.create(24, title))

    fun setSubtitle(subtitle: TextData?) = AtomicViewUtils.setZTextData(subtitleView, ZTextData.create(13, subtitle))

    fun setPrefixSubtitle(prefixSubtitle: TextData?) =
        AtomicViewUtils.setZTextData(prefixSubtitleView, ZTextData.create(13, prefixSubtitle))

    fun setSubtitleIcon(subtitleIcon: IconData?) = AtomicViewUtils.setIconData(subtitleIconView, subtitleIcon)

    /** No picture hides the view. */
    fun setGroupPicture(groupPicture: ImageData?) {
        val url = groupPicture?.url
        // A null ImageData or a null url hides the view and loads nothing. Otherwise the view
        // shows and the image loads from the url.
        pictureView.visibility = if (url == null) View.GONE else View.VISIBLE
        if (url != null) ZImageLoader.loadImageWithType(pictureView, url, 5, null)
    }

    /** The count shows only while there are unread messages. */
    fun setUnreadCount(unreadCount: Int?) {
        val count = unreadCount ?: 0
        // Null and any count of zero or less hide the badge and clear its text. For example, 3
        // shows "3", while 0 hides it.
        unreadCountView.visibility = if (count > 0) View.VISIBLE else View.GONE
        unreadCountView.text = if (count > 0) count.toString() else null
    }

    /** The last message's delivery icon; none hides it. */
    fun setDeliveryStatus(deliveryStatus: DeliveryStatus?) {
        deliveryStatusView.visibility = if (deliveryStatus == null) View.GONE else View.VISIBLE
        // The status's string resource holds its icon font glyph, so setText draws the icon. Null
        // hides the view and leaves its text as it was.
        deliveryStatus?.let { deliveryStatusView.setText(it.deliveryIcon) }
    }
}
