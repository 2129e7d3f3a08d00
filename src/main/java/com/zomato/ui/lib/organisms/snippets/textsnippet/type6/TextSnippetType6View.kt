/*
 * Shows an image, a title, a subtitle and an expandable description from a ZTextSnippetType6Data
 * in a vertical LinearLayout. Taps go to a SnippetClickListener built with this view, not to the
 * interaction directly; snippetData and config expose the bound data and the interaction as
 * read-only getters. setData stores the data in currentData, binds the views, then applies the
 * data's isExpanded flag through setExpandableText.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.SnippetClickListener

/** Shows each field of its ZTextSnippetType6Data and reports a tap to its interaction. */
class TextSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType6ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTextSnippetType6Data> {

    /** Taps on the snippet. */
    interface TextSnippetType6ViewInteraction {
        /**
         * Default bodies are empty, so an implementation may override either callback alone.
         */
        fun onZTextSnippetType6ButtonClicked(clickAction: ActionItemData?) {}

        fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}
    }

    var currentData: ZTextSnippetType6Data? = null
        private set

    val snippetData: ZTextSnippetType6Data? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val expandableTextView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(expandableTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // This view calls no interaction method itself; what a tap does rests with
        // SnippetClickListener, which receives this view.
        setOnClickListener(SnippetClickListener(this, 16))

    }

    override fun setData(data: ZTextSnippetType6Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // isExpanded is read only here, so a change to it shows after the next setData or a direct
        // setExpandableText call.
        setExpandableText(data.expandableDescription, data.isExpanded)
        // E.g. a snippet with an expandable description but no click action still takes taps.
        isClickable = data.clickAction != null || data.expandableDescription != null
    }

    /** Shows the expandable description: in full when expanded, else its first two lines. */
    fun setExpandableText(text: TextData?, expanded: Boolean) {
        AtomicViewUtils.applyTextDataHidden(expandableTextView, ZTextData.create(13, text))
        // Example: expanded false caps the description at two lines, while true sets
        // Int.MAX_VALUE, which lifts the cap. The text is rebound on every call, so a caller can
        // toggle by passing the same text again.
        expandableTextView.maxLines = if (expanded) Int.MAX_VALUE else 2
    }

    /** The interaction, as the button's handler reads it. */
    val config: TextSnippetType6ViewInteraction? get() = interaction
}
