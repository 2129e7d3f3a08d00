/*
 * Renders a V2TitleSubtitleSnippetDataType84 as an image over a title and subtitle and forwards
 * taps to its interaction. init lays out the three children and one click listener. setData
 * records the item and binds it, and the listener reports whatever currentData holds when the tap
 * lands.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2TitleSubtitleSnippetDataType84 and reports a tap to its interaction. */
class ImageTextType84Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType84SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2TitleSubtitleSnippetDataType84> {

    /** Taps on the snippet. */
    interface ImageTextType84SnippetInteraction {
        /**
         * This is invoked with currentData unguarded, so it sees null when a tap follows
         * setData(null) on a view still marked clickable.
         */
        fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {}
    }

    var currentData: V2TitleSubtitleSnippetDataType84? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onV2TitleSubtitleSnippetType84Interacted(currentData) }

    }

    override fun setData(data: V2TitleSubtitleSnippetDataType84?) {
        currentData = data
        // Returning early on null leaves the previous image and texts visible. Only currentData is
        // cleared.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This decides per item whether touches reach the listener, replacing the clickable state
        // that registering the listener in init turned on.
        isClickable = data.clickAction != null
    }
}
