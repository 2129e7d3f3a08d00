/*
 * Shows a right button, an image, a title and a subtitle from a TextSnippetType10Data in a
 * vertical LinearLayout and reports taps on the whole view to an optional interaction. setData
 * records the data in currentData before binding, and the click listener reads currentData only at
 * tap time, so it reports the latest bound data and nothing after setData(null).
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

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

/** Shows each field of its TextSnippetType10Data and reports a tap to its interaction. */
class TextSnippetType10View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType10ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType10Data> {

    /** Taps on the snippet. */
    interface TextSnippetType10ViewInteraction {
        /**
         * The parameter is non-null because the listener calls this only while data is bound.
         */
        fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {}
    }

    var currentData: TextSnippetType10Data? = null
        private set

    private val rightButton = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // Added first, so the button sits at the top of the column, above the image.
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onTextSnippetType10Clicked(it) } }

    }

    override fun setData(data: TextSnippetType10Data?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(rightButton, data.rightButtonData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Taps register only when click_action is present, even though the listener set in init
        // stays attached.
        isClickable = data.clickAction != null
    }
}
