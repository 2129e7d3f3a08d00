/*
 * Lays out an image, right icon, title and subtitle top to bottom in code and fills them from a
 * V3ImageTextSnippetDataType38. setData stores the item before binding. The tap listener from init
 * reads that stored item at tap time, so the callback receives whatever was bound last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type38

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType38 and reports a tap to its interaction. */
class V3ImageTextSnippetType38View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V3ImageTextSnippetType38ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType38> {

    /** Taps on the snippet. */
    interface V3ImageTextSnippetType38ViewInteraction {
        /**
         * Has a default empty body, so implementers override it only when they need it.
         */
        fun onV3ImageTextSnippetType38Clicked(data: V3ImageTextSnippetDataType38?) {}
    }

    /**
     * Set only by setData, which can also set it to null.
     */
    var currentData: V3ImageTextSnippetDataType38? = null
        private set

    private val image = ZRoundedImageView(context)
    private val rightIcon = ZIconFontTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV3ImageTextSnippetType38Clicked(it) } }

    }

    override fun setData(data: V3ImageTextSnippetDataType38?) {
        currentData = data
        // A null item stops here, leaving the children and the clickability as they were.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.setZIconData(rightIcon, ZIconData.create(data.rightImageData))
        // The elvis operator picks title_data1 when present, and otherwise title. For example,
        // with title_data1 absent and title "Offers", the title view gets "Offers".
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData1 ?: data.titleData))
        // The subtitle uses the same fallback: title_data2 first, then subtitle.
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.titleData2 ?: data.subtitleData))
        // A null click action makes the view unclickable, so touches do not reach the listener.
        isClickable = data.clickAction != null
    }
}
