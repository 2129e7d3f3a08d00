/*
 * Stacks a third subtitle, an image, a title and a subtitle vertically, in that order, and fills
 * them from an ImageTextSnippetDataType10 in setData. The one click listener set in init passes
 * the current data to the interaction at tap time. setData switches clickability on or off for
 * each item. The bottomButton and image1 getters expose the current data and the image view to
 * outside code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType10 and reports a tap to its interaction. */
class ZImageTextSnippetType10 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZImageTextSnippetType10Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType10> {

    /** Taps on the snippet. */
    interface ZImageTextSnippetType10Interaction {
        /**
         * Has an empty default body; it is the only callback and receives the whole item on any
         * tap of the view.
         */
        fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {}
    }

    var currentData: ImageTextSnippetDataType10? = null
        private set

    /**
     * Another name for interaction, read-only.
     */
    val listener: ZImageTextSnippetType10Interaction? get() = interaction

    private val subtitle3View = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(subtitle3View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Nothing is reported while currentData is null, either before the first bind or after
        // binding null.
        setOnClickListener { currentData?.let { interaction?.onImageTextType10BottomButtonClick(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType10?) {
        currentData = data
        data ?: return
        AtomicViewUtils.applyTextDataHidden(subtitle3View, ZTextData.create(13, data.subtitle3))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable; a null clickAction turns that off,
        // so taps then never reach the interaction.
        isClickable = data.clickAction != null
    }

    /** The data the bottom button's tap reports. */
    val bottomButton: ImageTextSnippetDataType10? get() = currentData

    /** The snippet's image, which a list may shift by its position. */
    val image1: ZRoundedImageView get() = image
}
