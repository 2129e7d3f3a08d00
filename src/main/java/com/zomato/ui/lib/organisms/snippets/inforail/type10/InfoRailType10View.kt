/*
 * Lays out an info rail type 10 snippet in code, with the image, title and subtitle stacked
 * vertically, and fills them from InfoRailDataType10 in setData. A tap hands the whole bound data
 * to the interaction. Whether the card takes taps follows the data's click action.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import androidx.viewpager.widget.ViewPager
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its InfoRailDataType10 and reports a tap to its interaction. */
class InfoRailType10View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InfoRailType10Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailDataType10> {

    /** Taps on the snippet. */
    interface InfoRailType10Interaction {
        /**
         * This view calls it only with the bound, non-null data. The default body does nothing.
         */
        fun onInfoRailType10ViewClicked(data: InfoRailDataType10?) {}
    }

    /**
     * Written only by setData. It is null after a null bind, which makes the tap listener do
     * nothing.
     */
    var currentData: InfoRailDataType10? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reads currentData at tap time, so it reports whatever was bound last.
        setOnClickListener { currentData?.let { interaction?.onInfoRailType10ViewClicked(it) } }

    }

    override fun setData(data: InfoRailDataType10?) {
        currentData = data
        // A null bind leaves the child views with their previous content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Undoes the clickable state that setOnClickListener set in init when there is no click
        // action, so the listener then does not run on a touch.
        isClickable = data.clickAction != null
    }

    /** The pager of the rail's pages, when it pages. */
    var viewPager: ViewPager? = null
}
