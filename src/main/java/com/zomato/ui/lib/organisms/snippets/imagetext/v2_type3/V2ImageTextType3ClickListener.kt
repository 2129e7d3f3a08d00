package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.lib.organisms.snippets.imagetext.ImageTextClickView

/**
 * The image-text v2 type 3 snippet's view (the reviews' merged FeedbackClickListener names it so):
 * shows each field of its V2ImageTextSnippetDataType3 and reports a tap to its interaction.
 */
class V2ImageTextType3ClickListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextClickView<V2ImageTextSnippetDataType3>(context, attrs, defStyleAttr) {

    /** Taps on the snippet. */
    interface Interaction {
        fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {}
    }

    override fun onTap(data: V2ImageTextSnippetDataType3?) {
        interaction?.onImageTextType3V2Click(data)
    }

    override fun setData(data: V2ImageTextSnippetDataType3?) {
        bind(data, data?.imageData, data?.titleData, data?.subtitleData)
    }
}
