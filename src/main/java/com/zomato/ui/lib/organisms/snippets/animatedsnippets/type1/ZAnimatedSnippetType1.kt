/*
 * Vertical view for animated snippet type 1 that fills an image, a title and a subtitle from
 * ZAnimatedSnippetDataType1 and reports taps to its interaction. Unlike the other snippet views,
 * the title and subtitle arrive as ZTextData and are passed straight to the text binding, and the
 * image comes from inside ZImageData. setData does not read bgColorData or duration. A tap is
 * reported only while data is bound, and only when clickAction made the view clickable.
 */
package com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZAnimatedSnippetDataType1 and reports a tap to its interaction. */
class ZAnimatedSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZAnimatedSnippetType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZAnimatedSnippetDataType1> {

    /** Taps on the snippet. */
    interface ZAnimatedSnippetType1Interaction {
        /**
         * The default body does nothing, so an implementer overrides it only when it needs the
         * tap.
         */
        fun onZAnimatedSnippetType1Clicked(data: ZAnimatedSnippetDataType1?) {}
    }

    /**
     * Written only by setData; it is null before the first bind or after binding null.
     */
    var currentData: ZAnimatedSnippetDataType1? = null
        private set

    /**
     * Public, unlike the text views, so code outside this class can reach the image view.
     */
    val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The data passed on is never null, because the let skips the call when nothing is bound.
        setOnClickListener { currentData?.let { interaction?.onZAnimatedSnippetType1Clicked(it) } }

    }

    override fun setData(data: ZAnimatedSnippetDataType1?) {
        currentData = data
        // On null data the views keep their previous content.
        data ?: return
        // Unwraps the ZImageData to its inner imageData. A null wrapper passes null, and the image
        // is hidden.
        AtomicViewUtils.bindImageOrHide(image, data.imageData?.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, data.titleData)
        AtomicViewUtils.applyTextDataHidden(subtitleView, data.subtitleData)
        // Clicks are enabled only when the data has a clickAction.
        isClickable = data.clickAction != null
    }
}
