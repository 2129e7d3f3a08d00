/*
 * Lays out an image, a title and a subtitle vertically and binds them from
 * V3ImageTextSnippetDataType49 in setData, which also stores the item for the click handler. A tap
 * calls onV3ImageTextSnippetType49Clicked with the current data and with incrementState set to
 * false.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type49

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType49 and reports a tap to its interaction. */
class ImageTextSnippetType49View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType49ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType49> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType49ViewInteraction {
        /**
         * The click handler in this view passes false as incrementState on every tap.
         */
        fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, incrementState: Boolean) {}

        fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {}

        fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {}
    }

    var currentData: V3ImageTextSnippetDataType49? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentData is passed as it is, not guarded. A tap before the first setData, or after
        // setData(null) while the view is still clickable, therefore reports null.
        setOnClickListener {
            interaction?.onV3ImageTextSnippetType49Clicked(currentData, false)
        }


    }

    override fun setData(data: V3ImageTextSnippetDataType49?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A data item without a click action turns taps off, so the listener above stays silent
        // for it. This line does not run for null data, so clickability then stays as it was.
        isClickable = data.clickAction != null
    }
}
