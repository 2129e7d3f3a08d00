/*
 * Builds a vertical LinearLayout of an image over a title over a subtitle and fills it from a
 * TimerSnippetDataType1 through setData, the DataBindable entry point. The three child views are
 * created once, at construction, and every later bind reuses them.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Timer snippet type 1: image, title and subtitle of a running timer. */
class TimerSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TimerSnippetDataType1> {

    /**
     * The last bound data, kept even when it is null; only setData writes it.
     */
    var data: TimerSnippetDataType1? = null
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

    override fun setData(data: TimerSnippetDataType1?) {
        this.data = data
        // Nothing is cleared before this return, so a null bind leaves the children showing the
        // previous data.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Without a click action the view is not clickable and doesn't take taps.
        isClickable = data.clickAction != null
    }
}
