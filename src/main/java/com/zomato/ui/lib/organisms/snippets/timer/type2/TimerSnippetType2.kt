/*
 * Builds the same image, title and subtitle stack as TimerSnippetType1, but for
 * TimerSnippetDataType2, and takes an optional TimerSnippetType2Interaction through its
 * constructor. setData stores the data in currentData before binding, and position returns that
 * stored data. The interaction is a public var, so it can be swapped after construction.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TimerSnippetDataType2 and reports a tap to its interaction. */
class TimerSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TimerSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TimerSnippetDataType2> {

    /** Taps on the snippet. */
    interface TimerSnippetType2Interaction {
        /**
         * The body is empty by default, so an implementer overrides it only if it needs it.
         */
        fun onButtonClicked(clickAction: ActionItemData?, timerSnippetData: TimerSnippetDataType2?) {}
    }

    /**
     * The last bound data, null after a null bind; position reads it.
     */
    var currentData: TimerSnippetDataType2? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: TimerSnippetDataType2?) {
        currentData = data
        // A null bind returns here and leaves the children with the previous data.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Clickable only while the data carries a click action.
        isClickable = data.clickAction != null
    }

    /** The data the button's tap reports with its action. */
    val position: TimerSnippetDataType2? get() = currentData
}
