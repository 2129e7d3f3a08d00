/*
 * Stacks an image, title, subtitle and a sticky bottom container vertically, binding them from
 * MultilineTextSnippetDataType2 in setData. Taps on the whole view go to
 * onMultilineType2SnippetClick. Taps on the sticky container go to the button callback, or fall
 * back to the snippet callback, depending on whether its button has a click action.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.zomato.ui.atomiclib.data.button.ButtonData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its MultilineTextSnippetDataType2 and reports a tap to its interaction. */
class MultiLineTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: MultiLineTextSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType2> {

    /** Taps on the snippet. */
    interface MultiLineTextSnippetType2Interaction {
        /**
         * Both callbacks have empty default bodies, so an implementer overrides only what it uses.
         */
        fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {}
        fun onMultilineType2BottomContainerButtonClick(button: ButtonData?) {}
    }

    /**
     * Set only by setData and read by both tap listeners.
     */
    var currentData: MultilineTextSnippetDataType2? = null
        private set

    /**
     * Read-only alias of currentData.
     */
    val data: MultilineTextSnippetDataType2? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /**
     * Given its button by setData; the sticky tap listener then reads that button back.
     */
    private val stickyContainer = MultilineTextType2StickyContainer(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(stickyContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reports only once data is bound.
        setOnClickListener { currentData?.let { interaction?.onMultilineType2SnippetClick(it) } }
        stickyContainer.setOnClickListener {
            // With a click action on the sticky button, the tap counts as a button tap; else as a
            // tap on the whole snippet.
            if (stickyContainer.button?.clickAction != null) {
                interaction?.onMultilineType2BottomContainerButtonClick(stickyContainer.button)
            } else {
                // currentData is passed as it is, null included.
                interaction?.onMultilineType2SnippetClick(currentData)
            }
        }

    }

    override fun setData(data: MultilineTextSnippetDataType2?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A null bottomContainer hides the sticky container.
        stickyContainer.setData(data.bottomContainer)
        // Governs only this view; the sticky container keeps its own listener, so its taps are
        // reported even when the snippet has no click action.
        isClickable = data.clickAction != null
    }
}
