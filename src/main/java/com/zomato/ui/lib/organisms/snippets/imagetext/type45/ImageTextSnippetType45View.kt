/*
 * Lays out an image over a title and a subtitle in a vertical LinearLayout built in code, and
 * fills them from an ImageTextSnippetDataType45 in setData. setData stores the item before
 * anything else, so the click handler set in init always reads the latest bind. The view is
 * clickable only when that item has a click action, and a tap hands the whole item to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType45 and reports a tap to its interaction. */
class ImageTextSnippetType45View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType45Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType45> {

    /** Taps on the snippet. */
    interface ImageTextType45Listener {
        fun onType45ItemClicked(item: ImageTextSnippetDataType45?) {}
    }

    /**
     * Holds the last item passed to setData, null included, and only setData writes it.
     */
    var currentData: ImageTextSnippetDataType45? = null
        private set

    val data: ImageTextSnippetDataType45? get() = currentData
    val listener: ImageTextType45Listener? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Skips the callback while no item is bound or interaction is null. Setting a listener
        // also makes the view clickable until setData decides.
        setOnClickListener { currentData?.let { interaction?.onType45ItemClicked(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType45?) {
        currentData = data
        // A null item is remembered, but the children and clickability keep whatever the previous
        // bind gave them.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
