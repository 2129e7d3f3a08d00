/*
 * Builds an image over a title and subtitle once, in init, and refills them on each setData. The
 * click listener reads data at tap time and passes it on unchanged, so a tap before the first bind
 * reports null. setData sets clickability from whether the item has a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text type 1: an image over a title and subtitle; a tap reaches the interaction with the data. */
class ImageTextType1ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType1> {

    /** What the snippet reports. */
    interface ImageTextType1Interaction {
        /**
         * Has an empty default body, so implementers may leave it out.
         */
        fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {}
    }

    /**
     * Written only by setData; null until the first bind.
     */
    var data: ImageTextSnippetDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap runs the merged SnippetClickDispatcher's case 2 itself.
        setOnClickListener { interaction?.onImageTextType1Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType1?) {
        this.data = data
        // Null data is stored, but the views keep what the previous bind showed.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Replaces the clickable state that setOnClickListener set in init; a null clickAction
        // stops taps from reaching the interaction.
        isClickable = data.clickAction != null
    }
}
