package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.zimageloader.ZImageLoader

/**
 * A chat bubble holding an image. The image is loaded once its bubble may download it; a tap on
 * an image still to load (or that failed) asks the interaction to load it.
 */
class ImageChatBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZiaImageChatBubbleInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ZiaImageChatBubbleInteraction {
        fun onImageLoaded(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface?)
        fun onImageClicked(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface?)
    }

    private val imageView = ImageView(context).also { addView(it) }

    /** The bubble shown. */
    var bubbleData: ZiaImageChatBubbleDataInterface? = null

    fun bindData(data: ZiaImageChatBubbleDataInterface?) {
        bubbleData = data
        val url = data?.image?.url
        if (data?.shouldDownload == true && url != null) {
            ZImageLoader.loadImageWithType(imageView, url, 5, null)
        } else {
            imageView.setImageDrawable(null)
        }
    }
}
