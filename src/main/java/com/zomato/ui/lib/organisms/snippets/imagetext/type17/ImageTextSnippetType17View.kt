/*
 * Stacks an image, title and subtitle vertically and fills them from ImageTextSnippetDataType17 in
 * setData. setData keeps the data in currentData, which both the click listener from init and the
 * data getter read. Callers and taps therefore see the last bind, including null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType17 and reports a tap to its interaction. */
class ImageTextSnippetType17View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType17ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType17> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType17ViewInteraction {
        /**
         * Called only with non-null data despite the nullable parameter; empty by default.
         */
        fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {}
    }

    var currentData: ImageTextSnippetDataType17? = null
        private set

    /**
     * A val, so its JVM getter getData sits beside setData without a signature clash; it always
     * equals currentData.
     */
    val data: ImageTextSnippetDataType17? get() = currentData

    /** What the snippet shows: the view itself, whose height its delayed layout pass reads. */
    val contentView: View get() = this

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextType17Click(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType17?) {
        currentData = data
        // Null leaves the children showing the previous bind, while taps stop reporting.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Decides whether Android runs the click listener at all: with no clickAction the view is
        // not clickable.
        isClickable = data.clickAction != null
    }
}
