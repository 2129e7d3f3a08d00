/*
 * Renders a V2ImageTextSnippetDataType41 as a vertical stack of a button, an image, a title and a
 * subtitle. It reports two kinds of tap through Interaction. init builds the children and both
 * click listeners once, and setData stores the item in currentData and binds each child. Both
 * listeners read currentData when tapped, so after a rebind they report the new item without being
 * set again.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41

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

/** Shows each field of its V2ImageTextSnippetDataType41 and reports a tap to its interaction. */
class V2ImageTextSnippetType41 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType41> {

    /** Taps on the snippet. */
    interface Interaction {
        /**
         * This is called with the bound item on a row tap, and never with null, since the row
         * listener runs only under currentData?.let.
         */
        fun onV2ImageTextSnippetType41Clicked(data: V2ImageTextSnippetDataType41?) {}

        /**
         * This receives the bound item's button data. The value may be null, because the button
         * listener has no null guard on currentData.
         */
        fun onZV2ImageTextSnippetType41ButtonClicked(button: ButtonData?) {}
    }

    var currentData: V2ImageTextSnippetDataType41? = null
        private set

    /**
     * Read-only alias of currentData, offered to callers.
     */
    val data: V2ImageTextSnippetDataType41? get() = currentData

    private val zButtonItem = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(zButtonItem, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType41Clicked(it) } }
        // The button is its own clickable child, so touches on it reach this listener and not the
        // row's listener.
        zButtonItem.setOnClickListener { interaction?.onZV2ImageTextSnippetType41ButtonClicked(currentData?.zButtonItemData) }

    }

    override fun setData(data: V2ImageTextSnippetDataType41?) {
        currentData = data
        // A null item clears currentData and stops binding here. The previous content and
        // clickability stay in place, row taps report nothing, and button taps report null.
        data ?: return
        ZButton.setButtonData(zButtonItem, data.zButtonItemData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This overrides the clickable flag that setOnClickListener set in init. Without a
        // clickAction, touches on the row do not fire the row listener.
        isClickable = data.clickAction != null
    }
}
