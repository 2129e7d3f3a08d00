/*
 * Shows a text button type 5 snippet as a vertical stack of image, title and subtitle, and reports
 * taps on the whole view to its TextButtonType5Listener. setData stores the data and binds it. The
 * tap listener passes along the stored data, so a tap before any data is bound, or after null was
 * bound, reports nothing.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type5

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

/** Shows each field of its TextButtonSnippetType5Data and reports a tap to its interaction. */
class TextButtonSnippetType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextButtonType5Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextButtonSnippetType5Data> {

    /** Taps on the snippet. */
    interface TextButtonType5Listener {
        /**
         * Both callbacks have empty defaults; this view itself calls only
         * onTextButtonSnippetType5ViewClicked.
         */
        fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {}

        fun onTextButtonSnippetType5ViewClicked(data: TextButtonSnippetType5Data?) {}
    }

    /**
     * The last value passed to setData, null included; only setData writes it.
     */
    var currentData: TextButtonSnippetType5Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData and interaction are read at tap time, so a later setData or a new
        // interaction takes effect without setting the listener again.
        setOnClickListener { currentData?.let { interaction?.onTextButtonSnippetType5ViewClicked(it) } }

    }

    override fun setData(data: TextButtonSnippetType5Data?) {
        currentData = data
        // Null data clears currentData but leaves the earlier content on screen.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable; this line resets that for each item,
        // to true only when clickAction is non-null.
        isClickable = data.clickAction != null
    }
}
