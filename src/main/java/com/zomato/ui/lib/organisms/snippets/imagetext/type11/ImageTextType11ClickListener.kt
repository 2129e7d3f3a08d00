package com.zomato.ui.lib.organisms.snippets.imagetext.type11

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.lib.organisms.snippets.imagetext.ImageTextClickView

/**
 * The image-text type 11 snippet's view (the reviews' merged FeedbackClickListener names it so):
 * shows each field of its ImageTextSnippetDataType11 and reports a tap to its interaction.
 */
class ImageTextType11ClickListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextClickView<ImageTextSnippetDataType11>(context, attrs, defStyleAttr) {

    /** Taps on the snippet. */
    interface Interaction {
        fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {}
    }

    override fun onTap(data: ImageTextSnippetDataType11?) {
        interaction?.onImageTextSnippetType11Click(data)
    }

    override fun setData(data: ImageTextSnippetDataType11?) {
        bind(data, data?.imageData, data?.titleData, data?.subtitleData)
    }
}
