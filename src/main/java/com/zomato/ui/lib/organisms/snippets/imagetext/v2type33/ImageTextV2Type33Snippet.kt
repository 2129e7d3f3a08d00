/*
 * Stacks a button, a bottom button, an image, a title and a subtitle in a vertical column built in
 * code, then fills them from V2ImageTextSnippetDataType33 in setData. The bound item lives in
 * currentData, which is also exposed as data. interaction, also exposed as listener, receives that
 * item when the column is tapped. Both are read at tap time, so rebinding or swapping the
 * interaction takes effect on the next tap.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type33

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

/** Shows each field of its V2ImageTextSnippetDataType33 and reports a tap to its interaction. */
class ImageTextV2Type33Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV2Type33SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType33> {

    /** Taps on the snippet. */
    interface ImageTextV2Type33SnippetInteraction {
        /**
         * Called with the bound item, which is never null when this view calls it. The empty
         * default lets an implementer skip it.
         */
        fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {}
    }

    /**
     * Only setData writes this, and it stores null too. Taps read it when they happen.
     */
    var currentData: V2ImageTextSnippetDataType33? = null
        private set

    val data: V2ImageTextSnippetDataType33? get() = currentData
    /**
     * A read-only view of interaction, so assigning interaction changes what this returns.
     */
    val listener: ImageTextV2Type33SnippetInteraction? get() = interaction

    private val buttonView = ZButton(context)
    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * Both buttons are added first, so both sit above the image whatever the bottom button's name
     * suggests.
     */
    init {
        orientation = VERTICAL
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Only the column as a whole reports taps here. Neither button gets a listener in this
        // class.
        setOnClickListener { currentData?.let { interaction?.onImageTextSnippetDataType33Clicked(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType33?) {
        currentData = data
        // On null, currentData is cleared but the children keep the previous item's content.
        data ?: return
        ZButton.setButtonData(buttonView, data.button)
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // The column stays clickable only when the item has a click action.
        isClickable = data.clickAction != null
    }
}
