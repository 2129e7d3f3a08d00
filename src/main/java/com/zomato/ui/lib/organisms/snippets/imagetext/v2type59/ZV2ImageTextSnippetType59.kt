/*
 * Builds a vertical LinearLayout in code with two buttons, an image, a title and a subtitle
 * stacked in that order, and setData fills them from V2ImageTextSnippetDataType59. Taps on the
 * view and on either button reach interaction only when data is bound, and each passes the whole
 * bound item. currentData is the one piece of state that all listeners and the data and
 * snippetData getters read.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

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

/** Shows each field of its V2ImageTextSnippetDataType59 and reports a tap to its interaction. */
class ZV2ImageTextSnippetType59 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZV2ImageTextSnippetType59Interaction? = null,
    /** The renderer's config, one for every item it creates. */
    val config: V2ImageTextSnippetType59Config? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType59> {

    /** Taps on the snippet. */
    interface ZV2ImageTextSnippetType59Interaction {
        fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?) {}

        /**
         * Every default here has an empty body, so an implementer overrides only the taps it
         * handles.
         */
        fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {}

        fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {}

        fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {}
    }

    var currentData: V2ImageTextSnippetDataType59? = null
        private set

    val data: V2ImageTextSnippetDataType59? get() = currentData
    /**
     * Returns the same object as data.
     */
    val snippetData: V2ImageTextSnippetDataType59? get() = currentData

    private val button = ZButton(context)
    private val button2 = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(button2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetDataType59Clicked(it) } }
        button.setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetDataType59RightButtonClicked(it) } }
        // button2 reports through the same callback as button, so the call alone does not say
        // which of the two was tapped.
        button2.setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetDataType59RightButtonClicked(it) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType59?) {
        currentData = data
        // Null is stored before returning, which turns every tap into a no-op while the views keep
        // what the previous bind showed.
        data ?: return
        ZButton.setButtonData(button, data.buttonData)
        ZButton.setButtonData(button2, data.button2Data)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Set after init attached the listeners, so it decides whether the whole view is
        // clickable. The two buttons keep their own listeners whatever clickAction is.
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
