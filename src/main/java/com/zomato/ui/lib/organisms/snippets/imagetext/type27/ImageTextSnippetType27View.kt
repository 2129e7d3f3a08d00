/*
 * Lays out two buttons, an image, a title and a subtitle in a vertical column and fills them from
 * an ImageTextSnippetDataType27 in setData. setData stores the item first. Three listeners set
 * once in init read that stored item on each tap: the whole view reports onType27ItemClicked and
 * each button reports onType27ButtonClicked. The listener interface also declares three callbacks
 * for ZV2ImageTextSnippetDataType27 that this view never calls. imageTextType27interactor and
 * listener both hand out the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type27

import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27

import com.zomato.ui.atomiclib.data.action.ActionItemData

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

/** Shows each field of its ImageTextSnippetDataType27 and reports a tap to its interaction. */
class ImageTextSnippetType27View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType27Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType27> {

    /** Taps on the snippet. */
    interface ImageTextType27Listener {
        /**
         * Takes ZV2ImageTextSnippetDataType27, not this file's data type. This method and the next
         * two all have empty defaults.
         */
        fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {}

        fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {}

        /**
         * The click action is passed beside the item rather than read from it, so the two
         * arguments need not match.
         */
        fun handleZV2ImageTextSnippetType27ViewClick( clickAction: ActionItemData?, data: ZV2ImageTextSnippetDataType27? ) {}

        fun onType27ItemClicked(type: ImageTextSnippetDataType27?) {}

        /**
         * Called for taps on either button, so an implementation cannot tell from its argument
         * which button was tapped.
         */
        fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {}
    }

    /**
     * Set only by setData, null included. All three tap listeners read it when tapped.
     */
    var currentData: ImageTextSnippetDataType27? = null
        private set

    val data: ImageTextSnippetDataType27? get() = currentData

    /**
     * button is bound from buttonData and rightButtonView from rightButton. Both are declared
     * above init, which adds them.
     */
    private val button = ZButton(context)
    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The children stack top to bottom as button, right button, image, title, subtitle.
        // Because the layout is vertical, the right button sits below the first button, not beside
        // it.
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onType27ItemClicked(it) } }
        // Each button reports the stored item, not its own ButtonData. A tap handled by a button
        // does not also fire the whole view's listener.
        button.setOnClickListener { currentData?.let { interaction?.onType27ButtonClicked(it) } }
        rightButtonView.setOnClickListener { currentData?.let { interaction?.onType27ButtonClicked(it) } }
    }

    /**
     * On null, only currentData is cleared. Buttons, image, texts and clickability keep the
     * previous item's state, and all three listeners then report nothing.
     */
    override fun setData(data: ImageTextSnippetDataType27?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(button, data.buttonData)
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Only the outer view's clickability follows clickAction. This line leaves the buttons'
        // clickability untouched.
        isClickable = data.clickAction != null
    }

    /**
     * Both getters return interaction itself, under two names.
     */
    val imageTextType27interactor: ImageTextType27Listener? get() = interaction
    val listener: ImageTextType27Listener? get() = interaction
}
