/*
 * Stacks an image, title and subtitle vertically and fills them from ImageTextSnippetDataType16 in
 * setData; the click listener from init reports currentData to the interaction.
 * CarouselGalleryView builds one for each type 16 page and then replaces its click listener with
 * the gallery's own.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType16 and reports a tap to its interaction. */
class ImageTextType16Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Type16ClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType16> {

    /** Taps on the snippet. */
    interface Type16ClickListener {
        /**
         * Takes non-null data, because the listener in init calls it only through
         * currentData?.let.
         */
        fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {}
    }

    var currentData: ImageTextSnippetDataType16? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextType16Click(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType16?) {
        currentData = data
        // Null data clears currentData, so taps stop reporting, but the children stay as they
        // were.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // False when clickAction is null, which stops the tap before the listener runs.
        isClickable = data.clickAction != null
    }
}
