/*
 * Vertical LinearLayout that binds a V2ImageTextSnippetDataType47 into a button, an image, a title
 * and a subtitle, with two tap paths. A tap on the bottom button reports a bottom-button click,
 * and a tap elsewhere on the snippet reports a top-container click, both with the whole bound
 * data. setData stores the data before binding, and both listeners read it at tap time, so taps
 * with no bound data are dropped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2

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

/** Shows each field of its V2ImageTextSnippetDataType47 and reports a tap to its interaction. */
class ImageTextType47Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType47SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType47> {

    /** Taps on the snippet. */
    interface ImageTextType47SnippetInteraction {
        /**
         * It takes V2ImageTextSnippetDataType2, a different type from the one the other two
         * methods receive.
         */
        fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {}

        /**
         * The button's own listener calls this with non-null data. The button consumes the tap, so
         * the root listener does not also fire.
         */
        fun onZV2ImageTextSnippetType47BottomButtonClick(type: V2ImageTextSnippetDataType47?) {}

        /**
         * The root listener calls this for taps outside the button.
         */
        fun onZV2ImageTextSnippetType47TopContainerClick(type: V2ImageTextSnippetDataType47?) {}
    }

    var currentData: V2ImageTextSnippetDataType47? = null
        private set

    val snippetData: V2ImageTextSnippetDataType47? get() = currentData
    val listener: ImageTextType47SnippetInteraction? get() = interaction

    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The children exist already because the property initializers run before init.
     */
    init {
        orientation = VERTICAL
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onZV2ImageTextSnippetType47TopContainerClick(it) } }
        // The isClickable set in setData applies to the root view, not to this button's listener.
        bottomButtonView.setOnClickListener { currentData?.let { interaction?.onZV2ImageTextSnippetType47BottomButtonClick(it) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType47?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Only the root's clickability follows clickAction.
        isClickable = data.clickAction != null
    }

    /** The bottom button. */
    val button: ZButton get() = bottomButtonView

    /** What the bottom button's tap sends back: the bound data. */
    val postbackParams: V2ImageTextSnippetDataType47? get() = currentData
}
