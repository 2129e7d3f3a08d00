/*
 * Lays out a right button, an image, a title and a subtitle in a vertical column and fills them
 * from an ImageTextSnippetDataType28 in setData. setData stores the item first. The single click
 * listener set in init reads that stored item on each tap to report onType28ItemClicked. The right
 * button is bound from the data but gets no listener of its own here.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type28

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

/** Shows each field of its ImageTextSnippetDataType28 and reports a tap to its interaction. */
class Type28Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Type28Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType28> {

    /** Taps on the snippet. */
    interface Type28Listener {
        /**
         * The default body does nothing. The view passes only a non-null stored item, although the
         * parameter is nullable.
         */
        fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {}
    }

    /**
     * Written only by setData, null included, and read by the tap listener when tapped.
     */
    var currentData: ImageTextSnippetDataType28? = null
        private set

    /**
     * This view's read-only name for currentData.
     */
    val itemData: ImageTextSnippetDataType28? get() = currentData

    /**
     * The children are declared above init because initializers run in source order and init adds
     * them.
     */
    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // Added first, so the right button sits at the top of the column, above the image.
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Looks up currentData at tap time, so rebinding needs no new listener. With no data or no
        // interaction, the tap does nothing.
        setOnClickListener { currentData?.let { interaction?.onType28ItemClicked(it) } }

    }

    /**
     * On null, currentData is cleared, but the children and clickability keep the previous item's
     * state.
     */
    override fun setData(data: ImageTextSnippetDataType28?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With a null clickAction the view stops being clickable, so taps no longer reach the
        // listener set in init.
        isClickable = data.clickAction != null
    }
}
