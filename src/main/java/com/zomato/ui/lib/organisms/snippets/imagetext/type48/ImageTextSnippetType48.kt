/*
 * Stacks a button, an image, a title and a subtitle vertically in a LinearLayout built in code,
 * and fills them from an ImageTextSnippetDataType48 in setData. setData records the item first.
 * The click handler from init reads that record and reports the item's click action, plus the item
 * itself, to interaction. Clickability follows whether the bound item has a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type48

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType48 and reports a tap to its interaction. */
class ImageTextSnippetType48 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Type48ClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType48> {

    /** Taps on the snippet. */
    interface Type48ClickListener {
        /**
         * Receives the item's click action, which may be null, alongside the item it came from.
         */
        fun onSnippetType48Clicked(data: ActionItemData?, type: ImageTextSnippetDataType48?) {}
    }

    var currentData: ImageTextSnippetDataType48? = null
        private set

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The button is added first, so it sits at the top of the vertical stack, above the image.
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // Returns without a callback when nothing is bound, for example after setData(null).
            val clicked = currentData ?: return@setOnClickListener
            interaction?.onSnippetType48Clicked(clicked.clickAction, clicked)
        }
    }

    override fun setData(data: ImageTextSnippetDataType48?) {
        currentData = data
        // On null this stops here, so the button, image, texts and clickability keep their
        // previous state.
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
