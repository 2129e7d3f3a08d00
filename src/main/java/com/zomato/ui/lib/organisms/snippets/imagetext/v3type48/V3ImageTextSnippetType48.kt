/*
 * Lays out an image above a title and a subtitle in a vertical LinearLayout and fills them from
 * the V3ImageTextSnippetDataType48 given to setData. setData keeps that item in currentData, which
 * the click handler reads at tap time, so a tap reports the latest bound item to interaction. Taps
 * are reported only while the bound data has a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type48

import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType48 and reports a tap to its interaction. */
class V3ImageTextSnippetType48 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V3ImageTextSnippetType48Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType48> {

    /** Taps on the snippet. */
    interface V3ImageTextSnippetType48Interaction {
        /**
         * Called with the bound data on a tap on the whole view. The default body does nothing, so
         * an implementer overrides only what it needs.
         */
        fun onV3ImageTextSnippetType48Clicked(data: V3ImageTextSnippetDataType48?) {}

        fun onV3ImageTextSnippetType48Click(data: ActionItemData?) {}
    }

    var currentData: V3ImageTextSnippetDataType48? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setOnClickListener also marks the view clickable, and setData then resets that for each
        // item.
        setOnClickListener { currentData?.let { interaction?.onV3ImageTextSnippetType48Clicked(it) } }

    }

    /**
     * A null argument clears currentData and returns before the child views are touched. The
     * children keep showing the previous item, while taps report nothing.
     */
    override fun setData(data: V3ImageTextSnippetDataType48?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    val data: V3ImageTextSnippetDataType48? get() = currentData

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
