/*
 * A vertical LinearLayout that shows the left and right buttons, image, title and subtitle of
 * V3ImageTextSnippetDataType21. Taps are not handled in this class. Init hands them to a
 * SnippetClickListener built with this view and 11, and setData decides whether the view accepts
 * them. The interaction declares a click with an increment flag, a decrement and a failed
 * increment. The public data and listener getters expose the bound data and the interaction to any
 * code that holds the view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type21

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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.SnippetClickListener

/** Shows each field of its V3ImageTextSnippetDataType21 and reports a tap to its interaction. */
class ImageTextV3Type21View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type21ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType21> {

    /** Taps on the snippet. */
    interface ImageTextV3Type21ViewInteraction {
        fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, incrementState: Boolean) {}

        fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {}

        fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {}
    }

    /**
     * Written only by setData; null until the first bind and after setData(null).
     */
    var currentData: V3ImageTextSnippetDataType21? = null
        private set

    /**
     * Read-only aliases of currentData and interaction.
     */
    val data: V3ImageTextSnippetDataType21? get() = currentData
    val listener: ImageTextV3Type21ViewInteraction? get() = interaction

    private val leftButtonView = ZButton(context)
    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * Children stack top to bottom in addView order: left button, right button, image, title,
     * subtitle.
     */
    init {
        orientation = VERTICAL
        addView(leftButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // SnippetClickListener receives the view itself, whose data and listener getters are
        // public.
        setOnClickListener(SnippetClickListener(this, 11))


    }

    override fun setData(data: V3ImageTextSnippetDataType21?) {
        currentData = data
        // A null bind leaves the children as they were.
        data ?: return
        ZButton.setButtonData(leftButtonView, data.leftButton)
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Replaces the clickable flag that setOnClickListener set, so without a click action
        // touches never reach SnippetClickListener.
        isClickable = data.clickAction != null
    }
}
