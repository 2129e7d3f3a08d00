/*
 * Builds a vertical column of an image, a title and a subtitle and fills it from the
 * MultilineTextSnippetDataType5 given to setData, which also keeps that data in currentData. The
 * click listener is set once in init and reads currentData only when a tap happens, so the latest
 * bound data is reported after each rebind. Whether the view takes taps follows the bound data's
 * click action.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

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

/** Shows each field of its MultilineTextSnippetDataType5 and reports a tap to its interaction. */
class MultiLineTextSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: MultiLineTextSnippetType5Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType5> {

    /** Taps on the snippet. */
    interface MultiLineTextSnippetType5Listener {
        /**
         * Has an empty default body, so an implementer may leave it out.
         */
        fun onMultilineType4ButtonClicked(data: ButtonData?) {}

        /**
         * Called from the view's click listener with the bound data, never with null, because the
         * listener skips the call while no data is bound.
         */
        fun onMultiLineTextSnippetType5Clicked(data: MultilineTextSnippetDataType5?) {}
    }

    var currentData: MultilineTextSnippetDataType5? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData is read at tap time, not when the listener is set, so this one listener
        // serves every later setData; with no data bound, a tap does nothing.
        setOnClickListener { currentData?.let { interaction?.onMultiLineTextSnippetType5Clicked(it) } }

    }

    /**
     * Stores data before the null check, so binding null clears currentData and stops tap reports,
     * while the child views keep what they showed last.
     */
    override fun setData(data: MultilineTextSnippetDataType5?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Runs after init's setOnClickListener, which makes the view clickable, so this line
        // decides whether taps are taken: a null clickAction turns clicking off. Binding null
        // returns earlier and leaves the last setting in place.
        isClickable = data.clickAction != null
    }
}
