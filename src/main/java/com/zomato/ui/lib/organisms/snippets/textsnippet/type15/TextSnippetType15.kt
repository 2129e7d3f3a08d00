/*
 * Shows a text snippet type 15 as a vertical stack: a right button above an image, a title and a
 * subtitle. setData stores the data and binds each view. Taps on the whole view and taps on the
 * right button each go to the interaction together with the stored data, and nothing is reported
 * while that data is null.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type15

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TextSnippetType15Data and reports a tap to its interaction. */
class TextSnippetType15 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType15Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType15Data> {

    /** Taps on the snippet. */
    interface TextSnippetType15Interaction {
        /**
         * All three callbacks have empty defaults; this view itself calls the first two, and
         * always with non-null data.
         */
        fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {}

        fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {}

        fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {}
    }

    /**
     * The last value passed to setData, null included; only setData writes it.
     */
    var currentData: TextSnippetType15Data? = null
        private set

    /**
     * Read-only aliases of currentData and interaction.
     */
    val data: TextSnippetType15Data? get() = currentData
    val listener: TextSnippetType15Interaction? get() = interaction

    private val rightButton = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onTextSnippetType15Clicked(it) } }
        // The button's own listener consumes its taps, so a tap on it reports only the
        // right-button callback and not the whole-view one.
        rightButton.setOnClickListener { currentData?.let { interaction?.onTextSnippetType15RightButtonClicked(it) } }
    }

    override fun setData(data: TextSnippetType15Data?) {
        currentData = data
        // Null data is stored, but the button, image and texts keep the previous item's content.
        data ?: return
        ZButton.setButtonData(rightButton, data.rightButtonData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable; this line resets that for each item,
        // to true only when clickAction is non-null.
        isClickable = data.clickAction != null
    }
}
