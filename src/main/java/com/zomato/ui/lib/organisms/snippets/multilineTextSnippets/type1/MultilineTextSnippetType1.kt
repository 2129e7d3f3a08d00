/*
 * Builds a vertical stack of title, subtitle, image and bottom button in code, and rebinds them
 * from each MultilineTextSnippetDataType1 passed to setData. The last bound data is kept in
 * currentData so both click listeners can report it: taps on the whole view go to
 * onMultilineTextSnippet1Clicked, and taps on the button go to onMultilineButtonClicked.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its MultilineTextSnippetDataType1 and reports a tap to its interaction. */
class MultilineTextSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: MultilineTextSnippetType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType1> {

    /** Taps on the snippet. */
    interface MultilineTextSnippetType1Interaction {
        /**
         * Both callbacks have empty default bodies, so an implementer overrides only the taps it
         * needs.
         */
        fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {}

        fun onMultilineButtonClicked(data: ActionItemData?, type: MultilineTextSnippetDataType1?) {}
    }

    /**
     * Written only by setData; binding null sets it back to null.
     */
    var currentData: MultilineTextSnippetDataType1? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val bottomButton = ZButton(context)

    val listener: MultilineTextSnippetType1Interaction? get() = interaction
    val snippetData: MultilineTextSnippetDataType1? get() = currentData

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reports only once data is bound; while currentData is null the tap is dropped.
        setOnClickListener { currentData?.let { interaction?.onMultilineTextSnippet1Clicked(it) } }
        // Passes the bottom button's own click action, which may be null, together with the whole
        // bound data.
        bottomButton.setOnClickListener { listener?.onMultilineButtonClicked(snippetData?.bottomButtonData?.clickAction, snippetData) }

    }

    override fun setData(data: MultilineTextSnippetDataType1?) {
        currentData = data
        // On null the views keep what they showed, but with currentData now null a tap on the
        // whole view reports nothing.
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        ZButton.setButtonData(bottomButton, data.bottomButtonData)
        // Set after setOnClickListener turned the view clickable, so without a click action the
        // view takes no taps; the bottom button keeps its own listener.
        isClickable = data.clickAction != null
    }
}
