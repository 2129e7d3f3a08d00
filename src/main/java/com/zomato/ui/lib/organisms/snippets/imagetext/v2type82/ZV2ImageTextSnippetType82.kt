/*
 * Builds a vertical column in code, with a button, image, title and subtitle in that order, and
 * fills it from a V2ImageTextSnippetDataType82 on each setData call. The bound item is kept in
 * currentData, and both click listeners read it at tap time, so a tap always reports the item
 * bound last. A tap on the body goes to the interaction's snippet callback, and a tap on the
 * button goes to its button callback. If no item is bound or no interaction is set, nothing is
 * reported.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type82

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

/** Shows each field of its V2ImageTextSnippetDataType82 and reports a tap to its interaction. */
class ZV2ImageTextSnippetType82 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZV2ImageTextSnippetType82Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType82> {

    /** Taps on the snippet. */
    interface ZV2ImageTextSnippetType82Interaction {
        fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {}

        fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {}
    }

    var currentData: V2ImageTextSnippetDataType82? = null
        /**
         * Only setData writes it; outside code reads it here or through data.
         */
        private set

    val data: V2ImageTextSnippetDataType82? get() = currentData

    private val buttonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Setting this listener makes the view clickable; setData later turns that off for an item
        // without a click action.
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType82Click(it) } }
        buttonView.setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType82ButtonClick(it) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType82?) {
        currentData = data
        // currentData is cleared before this return, so after setData(null) taps report nothing,
        // while the views keep the previous item's content.
        data ?: return
        ZButton.setButtonData(buttonView, data.button)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Only the outer view's clickability follows clickAction; the button's listener stays live
        // for any bound item.
        isClickable = data.clickAction != null
    }
}
