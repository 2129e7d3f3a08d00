/*
 * Builds a vertical LinearLayout in code with a button, an image, a title and a subtitle stacked
 * in that order, and setData fills them from V2ImageTextSnippetDataType58. Taps on the whole view
 * and on the button go to interaction through separate callbacks. Both listeners read currentData
 * at tap time, so they report whatever setData stored last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2ImageTextSnippetDataType58 and reports a tap to its interaction. */
class ZV2ImageTextSnippetType58 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZV2ImageTextSnippetType58Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType58> {

    /** Taps on the snippet. */
    interface ZV2ImageTextSnippetType58Interaction {
        fun v2ImageTextSnippetType58Click(type: V2ImageTextSnippetDataType58?) {}

        /**
         * Receives only the button's data, not the whole snippet, and that data can be null.
         */
        fun v2ImageTextSnippetType58ButtonClick(buttonData: ButtonData?) {}
    }

    var currentData: V2ImageTextSnippetDataType58? = null
        private set

    val data: V2ImageTextSnippetDataType58? get() = currentData

    private val button = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.v2ImageTextSnippetType58Click(it) } }
        // Unlike the view-wide tap, this fires even when no data is bound, and then it passes
        // null.
        button.setOnClickListener { interaction?.v2ImageTextSnippetType58ButtonClick(currentData?.buttonData) }
    }

    override fun setData(data: V2ImageTextSnippetDataType58?) {
        currentData = data
        // Storing null before returning makes the view-wide tap a no-op, while the views keep
        // their previous content.
        data ?: return
        ZButton.setButtonData(button, data.buttonData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Set last, so it overrides the clickable state that setOnClickListener gave the view. A
        // null clickAction still leaves the button tappable, because the button has its own
        // listener.
        isClickable = data.clickAction != null
    }
}
