package com.zomato.ui.lib.organisms.snippets.imagetext.type41

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.lib.organisms.snippets.imagetext.ImageTextClickView

/**
 * The image-text type 41 snippet's view (the reviews' merged FeedbackClickListener names it so):
 * shows each field of its ImageTextSnippetDataType41 and reports a tap to its interaction.
 */
class ImageTextType41ClickListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextClickView<ImageTextSnippetDataType41>(context, attrs, defStyleAttr) {

    /** Taps on the snippet. */
    interface Interaction {
        fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {}
    }

    override fun onTap(data: ImageTextSnippetDataType41?) {
        interaction?.onImageTextType41Click(data)
    }

    override fun setData(data: ImageTextSnippetDataType41?) {
        bind(data, data?.imageData, data?.titleData, data?.subtitleData)
        data?.titleMinLines?.takeIf { it > 0 }?.let { titleView.minLines = it }
    }
}
