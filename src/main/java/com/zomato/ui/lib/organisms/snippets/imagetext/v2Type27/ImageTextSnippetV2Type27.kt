/*
 * Renders a V2ImageTextSnippetDataType27 as a vertical stack of five child views and forwards taps
 * on the whole view to an optional listener. The constructor adds the children once, in a fixed
 * top-to-bottom order, and installs the click listener. setData then stores the item in
 * currentData and pushes each field into its child through AtomicViewUtils. The listener reads
 * currentData when the tap happens, so a recycled view reports whatever item was bound last,
 * without any new listener being set.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2ImageTextSnippetDataType27 and reports a tap to its interaction. */
class ImageTextSnippetV2Type27 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InteractionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType27> {

    /** Taps on the snippet. */
    interface InteractionListener {
        /**
         * This has an empty default body, so implementers override only what they need. The view
         * never passes null here, because its listener runs only under currentData?.let.
         */
        fun onImageTextSnippetV2Type27Clicked(data: V2ImageTextSnippetDataType27?) {}
    }

    var currentData: V2ImageTextSnippetDataType27? = null
        private set

    private val subtitle5View = ZTextView(context)
    private val dummySubtitle5View = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(subtitle5View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(dummySubtitle5View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextSnippetV2Type27Clicked(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType27?) {
        currentData = data
        // On null, currentData is already cleared and binding stops. The children keep the last
        // item's content and its clickability, and a tap then reports nothing.
        data ?: return
        AtomicViewUtils.applyTextDataHidden(subtitle5View, ZTextData.create(13, data.subtitle5Data))
        AtomicViewUtils.applyTextDataHidden(dummySubtitle5View, ZTextData.create(13, data.dummySubtitle5))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener in init made the view clickable. This line resets that for each item,
        // so touches fire the listener only when clickAction is present.
        isClickable = data.clickAction != null
    }
}
