/*
 * Adds a fixed-size rounded picture to the bot's bubble. The constructor inserts the image view
 * into the messages container's parent and routes its taps through a SnippetClickListener. setData
 * runs the base bind and then updateImageBubble. That method loads the picture only when the data
 * allows downloading and has a URL, and otherwise clears it.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * The bot's bubble with a picture above its labels and title. The picture is loaded once its
 * bubble may download it; a tap on it asks the interaction to open it.
 */
class ImageChatBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val interaction: ZiaImageChatBubbleInteraction? = null
) : ZiaBaseChatBubbleView(context, attrs, defStyleAttr, interaction) {

    interface ZiaImageChatBubbleInteraction : ZiaBaseChatBubbleInteraction {
        fun onImageLoaded(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface?)
        fun onImageClicked(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface?)
        fun onImageClick(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface, roundedImageView: ZRoundedImageView, transitionName: String?)
    }

    val imageView = ZRoundedImageView(context)

    /** The bubble shown, with its picture. */
    override val bubbleData: ZiaImageChatBubbleDataInterface?
        get() = super.bubbleData as? ZiaImageChatBubbleDataInterface

    init {
        (findViewById<ViewGroup>(R.id.zia_top_level_messages).parent as ViewGroup).addView(imageView, 0,
            LayoutParams(AtomicViewUtils.dpToPx(200f), AtomicViewUtils.dpToPx(150f)))
        imageView.setOnClickListener(SnippetClickListener(this, 0))
    }

    override fun setData(data: ZiaBaseChatBubbleDataInterface?) {
        super.setData(data)
        (data as? ZiaImageChatBubbleDataInterface)?.let { updateImageBubble(it) }
    }

    /**
     * Another name for setData, for callers that bind through it.
     */
    fun bindData(data: ZiaImageChatBubbleDataInterface?) = setData(data)

    fun updateImageBubble(data: ZiaImageChatBubbleDataInterface) {
        val url = data.image?.url
        if (data.shouldDownload == true && url != null) {
            ZImageLoader.loadImageWithType(imageView, url, 5, null)
            // Called right after the loader is asked for the image, with no load listener passed,
            // so the callback does not wait for the picture to arrive.
            interaction?.onImageLoaded(data)
        } else {
            // Clearing the picture stops a rebound view from still showing an earlier bubble's
            // picture when the new data may not download.
            imageView.setImageDrawable(null)
        }
    }
}
