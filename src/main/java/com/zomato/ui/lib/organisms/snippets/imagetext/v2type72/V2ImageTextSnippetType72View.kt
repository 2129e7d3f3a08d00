/*
 * Builds a vertical LinearLayout in code with two buttons, an image, two text lines and a check
 * box, fills them from V2ImageTextSnippetDataType72 in setData, and routes taps to interaction.
 * Taps on the layout and on the check box both go to onV2Type72CheckBoxOrSnippetClicked, and taps
 * on either button go to onV2Type72BottomButtonClicked. Every listener reads currentData when it
 * fires and skips the callback while it is null, while handleClick and onClick pass it on even
 * when null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type72

import android.widget.CheckBox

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

/** Shows each field of its V2ImageTextSnippetDataType72 and reports a tap to its interaction. */
class V2ImageTextSnippetType72View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType72ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType72> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType72ViewInteraction {
        /**
         * Gets the same call for a body tap and a check box tap, so the argument alone cannot tell
         * them apart.
         */
        fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {}

        /**
         * Receives taps on both bottomButtonView and buttonView.
         */
        fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {}
    }

    var currentData: V2ImageTextSnippetDataType72? = null
        private set

    val data: V2ImageTextSnippetDataType72? get() = currentData

    private val bottomButtonView = ZButton(context)
    private val buttonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /** The check box of the snippet; a tap toggles it. */
    val checkBox: CheckBox? = CheckBox(context)

    init {
        orientation = VERTICAL
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        checkBox?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        // CheckBox toggles its own checked state before this listener runs, but data.checkbox is
        // left as it was, so the next setData puts the box back to the bound value.
        checkBox?.setOnClickListener { currentData?.let { interaction?.onV2Type72CheckBoxOrSnippetClicked(it) } }
        setOnClickListener { currentData?.let { interaction?.onV2Type72CheckBoxOrSnippetClicked(it) } }
        bottomButtonView.setOnClickListener { currentData?.let { interaction?.onV2Type72BottomButtonClicked(it) } }
        buttonView.setOnClickListener { currentData?.let { interaction?.onV2Type72BottomButtonClicked(it) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType72?) {
        currentData = data
        // On null the child views keep what the previous bind set; only currentData is cleared.
        data ?: return
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        ZButton.setButtonData(buttonView, data.button)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A missing checkbox or a null isChecked both come out false, since only an exact true
        // passes the == true test.
        checkBox?.isChecked = data.checkbox?.isChecked == true
        isClickable = data.clickAction != null
    }

    /** A tap on the snippet (or its check box) reaches the interaction with the bound data. */
    fun handleClick() {
        // Passes currentData as it is, even null, unlike the listeners set in init.
        interaction?.onV2Type72CheckBoxOrSnippetClicked(currentData)
    }

    /** A tap on the snippet, as the click dispatcher calls it. */
    fun onClick() = handleClick()
}
