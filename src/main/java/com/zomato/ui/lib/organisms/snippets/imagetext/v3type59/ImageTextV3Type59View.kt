/*
 * Shows an image over a title and subtitle bound from V3ImageTextSnippetDataType59 and sends a tap
 * on the whole view to onZV3ImageTextSnippetType59Clicked with the bound data. data,
 * middleContainer and listener are getters over currentData and interaction, read at each call, so
 * whatever holds this view sees the latest bound item and listener. The interface also names
 * callbacks for a bottom button and a middle container button, each taking the same data type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type59

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType59 and reports a tap to its interaction. */
class ImageTextV3Type59View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type59ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType59> {

    /** Taps on the snippet. */
    interface ImageTextV3Type59ViewInteraction {
        /**
         * Empty default bodies let an implementer override only the taps it handles.
         */
        fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {}

        fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {}

        fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {}
    }

    var currentData: V3ImageTextSnippetDataType59? = null
        private set

    val data: V3ImageTextSnippetDataType59? get() = currentData

    val listener: ImageTextV3Type59ViewInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData?.let drops a tap when no data is bound, including after setData(null).
        setOnClickListener { currentData?.let { interaction?.onZV3ImageTextSnippetType59Clicked(it) } }

    }

    /**
     * Null data is stored and the method returns at once, so the old image and text stay visible
     * while taps report nothing.
     */
    override fun setData(data: V3ImageTextSnippetDataType59?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Clickability follows clickAction for each item. An item without one turns off taps until
        // data with an action is bound.
        isClickable = data.clickAction != null
    }

    /** The data the middle container's button reports. */
    val middleContainer: V3ImageTextSnippetDataType59? get() = currentData
}
