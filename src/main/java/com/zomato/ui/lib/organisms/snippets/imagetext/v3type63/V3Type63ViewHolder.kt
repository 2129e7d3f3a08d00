/*
 * Builds the type 63 card in code as a vertical stack of image, title, subtitle and button, then
 * fills it from V3ImageTextSnippetDataType63 in setData. The button's listener is set once in init
 * and reads the data field at tap time, so it reports the button of the data bound most recently.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type63

import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text v3 type 63: image, title, subtitle and a bottom button; a tap on the button reports its click action. */
class V3Type63ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType63> {

    /** What the snippet reports. */
    interface Listener {
        /**
         * Has an empty default body, so an implementer may leave it out.
         */
        fun onZV3ImageTextSnippetType63BottomButtonClicked(data: ActionItemData?) {}
    }

    /**
     * Written only by setData. After a null bind it is null, and a button tap then passes null.
     */
    var data: V3ImageTextSnippetDataType63? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomButtonView = ZButton(context)

    /**
     * The order of the addView calls fixes the top-to-bottom order on screen.
     */
    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The listener is called even when the button has no click action; it then receives null.
        bottomButtonView.setOnClickListener { listener?.onZV3ImageTextSnippetType63BottomButtonClicked(data?.bottomButton?.clickAction) }
    }

    override fun setData(data: V3ImageTextSnippetDataType63?) {
        this.data = data
        // Null data stops here, so the child views are not reset and keep what they last showed.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        // No root click listener is set in this class, so this only decides whether the card
        // itself takes touches.
        isClickable = data.clickAction != null
    }
}
