/*
 * Shows an image, a title and a subtitle from a ZTextSnippetType7Data in a vertical LinearLayout,
 * with a Type7Stepper appended below them. The stepper is built lazily the first time setData runs
 * with non-null data, using the stepper type from config. Its increase and decrease taps go to the
 * interaction with the data bound at tap time.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type7

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZTextSnippetType7Data and reports a tap to its interaction. */
class TextSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType7ViewInteraction? = null,
    val config: TextSnippetType7Config? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTextSnippetType7Data> {

    /** Taps on the snippet. */
    interface TextSnippetType7ViewInteraction {
        /**
         * Both callbacks have empty defaults and receive currentData, which is null if
         * setData(null) ran last.
         */
        fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {}

        fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {}
    }

    /** How the snippet's stepper shows its count (a Type7Stepper type). */
    data class TextSnippetType7Config(val stepperType: Int = Type7Stepper.TYPE_TEXT)

    var currentData: ZTextSnippetType7Data? = null
        private set

    val data: ZTextSnippetType7Data? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: ZTextSnippetType7Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
        // For TYPE_TEXT, showCount draws the count itself, e.g. count 0 shows "0" with "-"
        // disabled and count 3 enables it; for TYPE_STEPPER it hands the count to the inner
        // ZStepper.
        data.stepperData?.let { stepper.showCount(it.count) }
        // Reading stepper here creates and adds it on first use; with a null stepperData it is
        // still created, then hidden with GONE.
        stepper.visibility = if (data.stepperData != null) VISIBLE else GONE
    }

    /** The stepper of the snippet; its count follows the data's stepper, its taps go to the interaction. */
    val stepper: Type7Stepper by lazy {
        // A null config falls back to TYPE_TEXT; since this runs inside by lazy, config is read
        // once and the stepper type is fixed after creation.
        Type7Stepper(context, config?.stepperType ?: Type7Stepper.TYPE_TEXT).also {
            it.onIncrease = { interaction?.onType7SnippetStepperIncrease(currentData) }
            it.onDecrease = { interaction?.onType7SnippetStepperDecrease(currentData) }
            // Added inside the lazy block, so it becomes the last child, below the subtitle.
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
