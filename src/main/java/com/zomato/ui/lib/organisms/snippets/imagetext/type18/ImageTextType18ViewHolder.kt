package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text type 18: an image (with an overlay) over a title and subtitle; a tap on the snippet or on the image reaches the interaction. */
class ImageTextType18ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType18Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType18> {

    /** What the snippet reports. */
    interface ImageTextType18Interaction {
        fun onImageTextType18Click(data: ImageTextSnippetDataType18?) {}

        fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?) {}

        fun onImageTextType18Impression(data: ImageTextSnippetDataType18?) {}
    }

    var data: ImageTextSnippetDataType18? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onImageTextType18Click(data) }
        // The image runs the merged SnippetClickDispatcher's case 3 itself.
        image.setOnClickListener { interaction?.onImageTextType18OverlayImageClick(data) }
    }

    override fun setData(data: ImageTextSnippetDataType18?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** The interaction, as the location click listener names it. */
    val listener: ImageTextType18Interaction? get() = interaction
}
