/*
 * Builds an image over a title and a subtitle in a vertical LinearLayout, and fills them from an
 * ImageTextSnippetDataType7 in setData. setData keeps the item in data first, and the handler from
 * init reports that item to interaction when tapped. Clickability follows whether the item has a
 * click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text type 7: image, title and subtitle; a tap reports the snippet. */
class ImageTextSnippetType7ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType7> {

    /** What the snippet reports. */
    interface Interaction {
        fun onImageTextType7Click(data: ImageTextSnippetDataType7?) {}
    }

    /**
     * Only setData writes this, null included, and the tap handler reads it.
     */
    var data: ImageTextSnippetDataType7? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // No callback fires while nothing is bound or interaction is null.
        setOnClickListener { data?.let { interaction?.onImageTextType7Click(it) } }
    }

    override fun setData(data: ImageTextSnippetDataType7?) {
        this.data = data
        // A null item is kept, but the children and clickability stay as the last bind left them.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
