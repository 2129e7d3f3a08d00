/*
 * A vertical row that binds ZInputTextDataType3. Image, title and subtitle go through
 * AtomicViewUtils, and a ZTextInputField is prefilled from inputData.text, or else from text. One
 * click listener on the whole row, set in init, reports the bound data's click action. Nothing is
 * reported before the first non-null setData. inputField is public so that a host can read what
 * was typed.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Input text type 3: image, title, subtitle and a text field (prefilled from the data's input).
 * A tap on the row reports its click action.
 */
class ZInputType3VH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZInputTextDataType3> {

    interface Interaction {
        /**
         * Receives the bound data's clickAction, which may be null.
         */
        fun onInputType3Clicked(clickAction: ActionItemData?)
    }

    /**
     * Only setData writes this; the row's click listener reads it at tap time.
     */
    var data: ZInputTextDataType3? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    val inputField = ZTextInputField(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        listOf(titleView, subtitleView, inputField).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        // Because of data?.let, a tap before any bind, or after a null bind, reports nothing.
        setOnClickListener { data?.let { interaction?.onInputType3Clicked(it.clickAction) } }
    }

    override fun setData(data: ZInputTextDataType3?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Priority order: for example, input.text "abc" with text "xyz" shows "abc"; with no input
        // text it shows "xyz".
        inputField.setTextWithSelection(data.inputData?.text?.text ?: data.text?.text)
    }
}
