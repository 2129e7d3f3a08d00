package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.AttachmentBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.TextBubbleDataInterface
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * The text bubble (its callers also name it BaseBubbleSnippet): the base chat bubble with the
 * message's text and, for a message with attachments, a container of its media; a tap on the media
 * hands the message's media list to the interaction. The image, web view and audio bubbles build
 * on it.
 */
open class BaseBubbleView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override val interaction: BaseBubbleInteraction? = null,
) : BaseChatBubble(ctx, attrs, defStyleAttr, defStyleRes, interaction) {

    interface BaseBubbleInteraction : BubbleInteraction {
        fun onMediaListClicked(mediaList: List<ChatGenericMediaData>?)
    }

    val messageText = ZTextView(ctx)
    val mediaContainer = LinearLayout(ctx)

    /** The bound message when it has attachments. */
    var attachmentData: AttachmentBubbleDataInterface? = null
        private set

    init {
        val placeholder = findViewById<LinearLayout>(R.id.layout_placeholder)
        placeholder.addView(messageText)
        mediaContainer.orientation = VERTICAL
        placeholder.addView(mediaContainer)
        mediaContainer.setOnClickListener { interaction?.onMediaListClicked(attachmentData?.mediaList) }
    }

    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        val textBubble = data as? TextBubbleDataInterface ?: return
        AtomicViewUtils.applyMarkdownText(
            messageText,
            ZTextData.create(textType = 13, textData = textBubble.text, colorRes = R.color.sushi_grey_900),
            markdownVersion = textBubble.text?.markdownVersion ?: 2
        )
        attachmentData = data as? AttachmentBubbleDataInterface
        mediaContainer.visibility = if (attachmentData?.mediaList.isNullOrEmpty()) GONE else VISIBLE
    }
}
