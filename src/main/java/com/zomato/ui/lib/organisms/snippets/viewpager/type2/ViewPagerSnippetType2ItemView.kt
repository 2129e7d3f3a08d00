/*
 * Shows one ViewPagerSnippetType2Data as a vertical column of image, title and subtitle. setData
 * stores the data, binds the three views, and makes the row clickable only when the data has a
 * click action. A tap then passes the stored data to onViewPagerSnippetType2ItemViewClicked.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ViewPagerSnippetType2Data and reports a tap to its interaction. */
class ViewPagerSnippetType2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ViewPagerSnippetType2ItemViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ViewPagerSnippetType2Data> {

    /** Taps on the snippet. */
    interface ViewPagerSnippetType2ItemViewInteraction {
        /**
         * Has an empty default, as does the click callback below it. Nothing in this view calls
         * onItemSelected.
         */
        fun onItemSelected(item: Any?) {}

        fun onViewPagerSnippetType2ItemViewClicked(data: ViewPagerSnippetType2Data?) {}
    }

    var currentData: ViewPagerSnippetType2Data? = null
        private set

    /**
     * itemData and listener read currentData and interaction on every access, so they always match
     * those fields.
     */
    val itemData: ViewPagerSnippetType2Data? get() = currentData
    val listener: ViewPagerSnippetType2ItemViewInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap does nothing if no data is stored or no interaction is set.
        setOnClickListener { currentData?.let { interaction?.onViewPagerSnippetType2ItemViewClicked(it) } }

    }

    override fun setData(data: ViewPagerSnippetType2Data?) {
        currentData = data
        // Null data is stored, but the views keep their last content, and taps stop being
        // reported.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Overrides the clickable flag that setOnClickListener turned on, so data without a
        // clickAction ignores taps.
        isClickable = data.clickAction != null
    }

    /** The id of the item shown as selected. */
    var selectedId: String? = null
}
