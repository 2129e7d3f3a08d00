/*
 * Builds a vertical column of image, title and subtitle in code and fills it from a
 * ZV3ImageTextSnippetDataType12 on each setData call. The last bound item lives in currentData,
 * which snippetData mirrors; listener likewise mirrors interaction. The body's click listener
 * hands the item to the interaction's clicked callback, and if either the item or the interaction
 * is null, a tap reports nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZV3ImageTextSnippetDataType12 and reports a tap to its interaction. */
class ImageTextV3Type12Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type12SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType12> {

    /** Taps on the snippet. */
    interface ImageTextV3Type12SnippetInteraction {
        fun onV3ImageTextSnippetType12Subtitle4Expanded(type: ZV3ImageTextSnippetDataType12?) {}

        fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {}
    }

    var currentData: ZV3ImageTextSnippetDataType12? = null
        private set

    val snippetData: ZV3ImageTextSnippetDataType12? get() = currentData
    val listener: ImageTextV3Type12SnippetInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The listener reads currentData when tapped, not when set, so rebinding needs no new
        // listener; registering it also makes the view clickable until setData decides otherwise.
        setOnClickListener { currentData?.let { interaction?.onZV3ImageTextSnippetType12Clicked(it) } }

    }

    override fun setData(data: ZV3ImageTextSnippetDataType12?) {
        currentData = data
        // For a null item, currentData is already null here, so taps stop reporting while the old
        // text and image stay on screen.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // An item with a null clickAction makes the view ignore taps, so the clicked callback
        // fires only for items that carry one.
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
