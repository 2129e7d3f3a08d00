/*
 * Stacks five buttons, an image, a title and a subtitle vertically and fills them from a
 * V2ImageTextSnippetDataType14. setData stores the object in currentData, then binds each button
 * to its own field, then the image and the two texts. Every click listener set in init reads
 * currentData when tapped. A tap on the root goes to onV2ImageTextSnippetType14Clicked, the two
 * right buttons go to the right-action callback, and the other three buttons go to the
 * subtitle-tail callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type14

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

/** Shows each field of its V2ImageTextSnippetDataType14 and reports a tap to its interaction. */
class ZV2ImageTextSnippetType14 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZV2ImageTextSnippetType14Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType14> {

    /** Taps on the snippet. */
    interface ZV2ImageTextSnippetType14Interaction {
        /**
         * Each callback defaults to a no-op, so an implementer overrides only the ones it needs.
         */
        fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {}

        fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(type: V2ImageTextSnippetDataType14?) {}

        fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {}

        fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}
    }

    var currentData: V2ImageTextSnippetDataType14? = null
        private set

    val data: V2ImageTextSnippetDataType14? get() = currentData
    val snippetData: V2ImageTextSnippetDataType14? get() = currentData

    private val topButton = ZButton(context)
    private val rightButton2 = ZButton(context)
    private val rightButtonView = ZButton(context)
    private val buttonView = ZButton(context)
    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The addView order is the on-screen order, top button first and subtitle last.
     */
    init {
        orientation = VERTICAL
        addView(topButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightButton2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType14Clicked(it) } }
        // A tap on a button is handled by that button's own listener and does not reach the root
        // listener. The root's isClickable setting does not stop it.
        topButton.setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(it) } }
        // rightButton2 and rightButtonView share one callback in the same way.
        rightButton2.setOnClickListener { currentData?.let { interaction?.onImageTextType14V2RightActionClick(it) } }
        rightButtonView.setOnClickListener { currentData?.let { interaction?.onImageTextType14V2RightActionClick(it) } }
        // topButton, buttonView and bottomButtonView all call the same method with only the data,
        // so the listener cannot tell from the arguments which of the three was tapped.
        buttonView.setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(it) } }
        bottomButtonView.setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType14SubtitleTailButtonClicked(it) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType14?) {
        currentData = data
        // On null the buttons, image and texts keep what they last showed, and every listener then
        // reports nothing because currentData is null.
        data ?: return
        ZButton.setButtonData(topButton, data.topButtonData)
        ZButton.setButtonData(rightButton2, data.rightButton2Data)
        ZButton.setButtonData(rightButtonView, data.rightButton)
        ZButton.setButtonData(buttonView, data.button)
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This affects only the root view. setOnClickListener in init made it clickable, and a
        // null clickAction now turns that off while the buttons stay tappable.
        isClickable = data.clickAction != null
    }
}
