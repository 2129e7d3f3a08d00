/*
 * Builds an image over a title and a subtitle in a vertical LinearLayout, and fills them from an
 * ImageTextSnippetDataType6 in setData. The bound item is kept in data, and a tap hands that field
 * to interaction as it stands. Clickability follows whether the item has a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text type 6: an image over a title and subtitle; a tap reaches the interaction with the data. */
class ImageTextType6ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType6Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType6> {

    /** What the snippet reports. */
    interface ImageTextType6Interaction {
        /**
         * The item arrives nullable because the handler in init forwards data without a null
         * check.
         */
        fun onImageTextType6Click(data: ImageTextSnippetDataType6?) {}
    }

    /**
     * Only setData writes this; it is null until the first bind and again after setData(null).
     */
    var data: ImageTextSnippetDataType6? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap runs the merged SnippetClickDispatcher's case 8 itself.
        setOnClickListener { interaction?.onImageTextType6Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType6?) {
        this.data = data
        // Returns after storing a null item, so the children keep the last bind's content. If the
        // view is still clickable from that bind, a tap then reports null.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Without a click action the view is not clickable, so taps do not reach the handler from
        // init.
        isClickable = data.clickAction != null
    }
}
