/*
 * Builds a vertical column of an image, a title and a subtitle and fills it from the
 * MultilineTextSnippetDataType7 given to setData, which keeps that data in currentData. A tap
 * anywhere on the view is reported through the button 1 callback with the data bound at that
 * moment. Whether the view takes taps follows the bound data's click action.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its MultilineTextSnippetDataType7 and reports a tap to its interaction. */
class MultilineTextSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: MultilineTextSnippetType7ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType7> {

    /** Taps on the snippet. */
    interface MultilineTextSnippetType7ViewInteraction {
        /**
         * The view's own click listener calls this with the whole bound data, never null.
         */
        fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {}

        /**
         * Has an empty default body, so an implementer may leave it out.
         */
        fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {}
    }

    var currentData: MultilineTextSnippetDataType7? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData is read at tap time, so rebinding needs no new listener; while nothing is
        // bound, the tap is dropped.
        setOnClickListener { currentData?.let { interaction?.onMultilineTextSnippetType7Button1Click(it) } }

    }

    /**
     * Stores data before the null check, so binding null stops tap reports while the child views
     * keep their last content.
     */
    override fun setData(data: MultilineTextSnippetDataType7?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Overrides the clickable state that init's setOnClickListener turned on: a null
        // clickAction turns clicking off.
        isClickable = data.clickAction != null
    }
}
