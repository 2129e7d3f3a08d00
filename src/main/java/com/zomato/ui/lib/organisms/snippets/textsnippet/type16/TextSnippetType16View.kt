/*
 * Shows an image, a title and a subtitle from a TextSnippetType16Data in a vertical LinearLayout
 * and reports taps on the whole view to an optional interaction. setData stores its argument in
 * currentData before binding, and the click listener set in init reads currentData only when a tap
 * happens, so each tap reports the data bound last. A null argument clears currentData but leaves
 * the child views showing what they had.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TextSnippetType16Data and reports a tap to its interaction. */
class TextSnippetType16View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TextSnippetType16ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSnippetType16Data> {

    /** Taps on the snippet. */
    interface TextSnippetType16ViewInteraction {
        /**
         * Has an empty default body, so an implementation overrides only the callbacks it needs;
         * the click listener passes the bound data here, never null.
         */
        fun onTextSnippetType16ViewClicked(data: TextSnippetType16Data?) {}

        fun onTextSnippetType16Clicked(data: ActionItemData?) {}
    }

    var currentData: TextSnippetType16Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onTextSnippetType16ViewClicked(it) } }

    }

    override fun setData(data: TextSnippetType16Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Runs after init has set the click listener, which on Android makes the view clickable,
        // so this line decides the final state; e.g. data without click_action turns taps off.
        isClickable = data.clickAction != null
    }
}
