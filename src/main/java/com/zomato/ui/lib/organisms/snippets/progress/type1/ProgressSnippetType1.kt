/*
 * A vertical snippet that holds a right button, plus a horizontal progress bar that is added only
 * when progressView is first read. setData binds the button from ProgressSnippetType1Data. A tap
 * on the button and a tap on the card both send that button's data to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import com.zomato.ui.atomiclib.data.button.ButtonData
import android.widget.ProgressBar
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ProgressSnippetType1Data and reports a tap to its interaction. */
class ProgressSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ProgressSnippetType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ProgressSnippetType1Data> {

    /** Taps on the snippet. */
    interface ProgressSnippetType1Interaction {
        fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {}

        /**
         * Receives null when no data is bound or when the item has no right button.
         */
        fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {}
    }

    var currentData: ProgressSnippetType1Data? = null
        private set

    private val rightButton = ZButton(context)

    init {
        orientation = VERTICAL
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        rightButton.setOnClickListener { interaction?.onProgressSnippetType1RightButtonClicked(currentData?.rightButtonData) }
        // The card sends the same callback as the button, so both taps have one effect.
        setOnClickListener { interaction?.onProgressSnippetType1RightButtonClicked(currentData?.rightButtonData) }


    }

    override fun setData(data: ProgressSnippetType1Data?) {
        currentData = data
        // A null item returns early, and the button keeps its previous data.
        data ?: return
        ZButton.setButtonData(rightButton, data.rightButtonData)
        // Clickability does not depend on the item here; any bound item makes the card clickable.
        isClickable = true
    }

    /** The bar that fills up as the snippet's progress animates. */
    val progressView: ProgressBar by lazy {
        // The bar is created on first read and added last, so it sits below the button. Later
        // reads return the same instance.
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
