/*
 * Builds a vertical column of image, title and subtitle in code, then fills it from an
 * ImageTextSnippetDataType25 in setData, the DataBindable entry point a list binder calls. setData
 * stores the item before anything else. The click listener set once in init reads that stored item
 * on each tap, so a tap reports whichever item was bound last. Until setData has received non-null
 * data, a tap reports nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type25

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType25 and reports a tap to its interaction. */
class ImageTextType25View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType25Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType25> {

    /** Taps on the snippet. */
    interface ImageTextType25Interaction {
        /**
         * The default body does nothing, so implementers override only what they need. The view
         * only ever passes a non-null stored item here, even though the parameter is nullable.
         */
        fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {}
    }

    /**
     * Written only by setData, null included, and read by the click listener at tap time rather
     * than captured when the listener is set.
     */
    var currentData: ImageTextSnippetDataType25? = null
        private set

    val data: ImageTextSnippetDataType25? get() = currentData

    /**
     * The children are created here, above init, because Kotlin runs property initializers and
     * init blocks in source order and init adds these views.
     */
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Looks up currentData when tapped, so rebinding a recycled view needs no new listener.
        // With no data or no interaction set, the tap does nothing.
        setOnClickListener { currentData?.let { interaction?.onImageTextType25Click(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType25?) {
        currentData = data
        // On null, currentData is cleared but the children keep the previous item's content and
        // clickability, and taps report nothing.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable. Setting this false afterwards stops
        // taps from reaching that listener, so a snippet with a null clickAction ignores taps.
        isClickable = data.clickAction != null
    }
}
