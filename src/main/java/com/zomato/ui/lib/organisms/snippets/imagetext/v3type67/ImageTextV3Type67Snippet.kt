/*
 * Builds the type 67 card in code, with the image, title and subtitle stacked vertically, and
 * fills it from V3ImageTextSnippetDataType67 in setData. The whole card has one tap listener, set
 * in init, which reads the stored data when tapped and passes its click action to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type67

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text v3 type 67: an image over a title and subtitle; a tap reaches the interaction with the click action. */
class ImageTextV3Type67Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type67Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType67> {

    /** What the snippet reports. */
    interface ImageTextV3Type67Interaction {
        /**
         * The empty default body lets an implementer ignore taps.
         */
        fun onV3ImageTextSnippetType67Click(data: ActionItemData?) {}
    }

    /**
     * Kept so the tap listener can read the click action bound last. It is null after a null bind.
     */
    var data: V3ImageTextSnippetDataType67? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap runs the merged ImageTextType37ClickListener's case 26 itself.
        setOnClickListener { interaction?.onV3ImageTextSnippetType67Click(data?.clickAction) }
    }

    /**
     * Stores the data before the null check, so even a null bind replaces what a later tap
     * reports.
     */
    override fun setData(data: V3ImageTextSnippetDataType67?) {
        this.data = data
        // Returns without touching the child views, which keep their previous content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the card clickable, and this turns that off when the
        // data has no click action. A view that is not clickable does not run its click listener
        // on a touch, so such cards ignore taps.
        isClickable = data.clickAction != null
    }
}
