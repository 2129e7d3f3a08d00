/*
 * A vertical LinearLayout that shows the bottom button, image, title and subtitle of
 * V3ImageTextSnippetDataType2 and reports taps through onItemClicked. setData keeps the data and
 * then fills the children. The tap listener from init reads currentData and interaction at tap
 * time, so both can be assigned later.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType2 and reports a tap to its interaction. */
class ImageTextV3Type2Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type2SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType2> {

    /** Taps on the snippet. */
    interface ImageTextV3Type2SnippetInteraction {
        fun onItemClicked(type: V3ImageTextSnippetDataType2?) {}
    }

    /**
     * Only setData writes it; null before the first bind and after setData(null).
     */
    var currentData: V3ImageTextSnippetDataType2? = null
        private set

    /**
     * Read-only alias of currentData.
     */
    val data: V3ImageTextSnippetDataType2? get() = currentData

    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * Views stack in addView order, so the bottom button is drawn first, above the image, despite
     * its name.
     */
    init {
        orientation = VERTICAL
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap with no bound data is ignored.
        setOnClickListener { currentData?.let { interaction?.onItemClicked(it) } }

    }

    override fun setData(data: V3ImageTextSnippetDataType2?) {
        currentData = data
        // After a null bind the children keep their last content.
        data ?: return
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Replaces the clickable flag set by setOnClickListener, so a card whose data has no click
        // action ignores taps.
        isClickable = data.clickAction != null
    }
}
