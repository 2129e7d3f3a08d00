package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.lib.organisms.snippets.imagetext.ImageTextClickView

/**
 * The image-text type 22 snippet's view (the reviews' merged FeedbackClickListener names it so):
 * shows each field of its ImageTextSnippetDataType22 and reports a tap to its interaction.
 */
class ImageTextType22ClickListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType22Interaction? = null
) : ImageTextClickView<ImageTextSnippetDataType22>(context, attrs, defStyleAttr) {

    override fun onTap(data: ImageTextSnippetDataType22?) {
        interaction?.onImageTextType22Click(data)
    }

    override fun setData(data: ImageTextSnippetDataType22?) {
        bind(data, data?.imageData, data?.titleData, data?.subtitleData)
    }
}
