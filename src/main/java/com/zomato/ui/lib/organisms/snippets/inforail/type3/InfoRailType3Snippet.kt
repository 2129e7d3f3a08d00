/*
 * Rebuilds a horizontal row of cards on every setData, one per item in item order, clearing the
 * old ones first. Each card's tap first asks the tracker from RequestHeaders.provider to record
 * the item, then passes the item's click action and the item itself to interaction. Because the
 * handler reads interaction at tap time, replacing it affects existing cards.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Info rail type 3: a scrolling row of cards (image, title, subtitle), one per item. A tap on a
 * card is tracked and reported with the card's click action and the card as tracking data.
 */
class InfoRailType3Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : HorizontalScrollView(context, attrs, defStyleAttr), DataBindable<InfoRailType3RendererData> {

    /**
     * InfoRailType3Interaction only renames this for pages that implement many listeners.
     */
    interface Interaction {
        fun onInfoRailType3Clicked(data: ActionItemData?, uiTrackingData: UiTrackingData?)
    }

    /** The interaction under the name pages implementing many listeners use. */
    interface InfoRailType3Interaction : Interaction

    var currentData: InfoRailType3RendererData? = null
        private set

    /**
     * HorizontalScrollView holds a single direct child, so all cards go into this row.
     */
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        isHorizontalScrollBarEnabled = false
        // A wrap-content width lets the row grow past the scroll view and be scrolled.
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: InfoRailType3RendererData?) {
        currentData = data
        // Null data or a null item list leaves the row empty. Three items give three cards.
        row.removeAllViews()
        data?.itemList?.forEach { item ->
            val card = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val image = ZRoundedImageView(context)
            val title = ZTextView(context)
            val subtitle = ZTextView(context)
            card.addView(image)
            card.addView(title)
            card.addView(subtitle)
            AtomicViewUtils.bindImageOrHide(image, item.imageData, null)
            AtomicViewUtils.applyTextDataHidden(title, ZTextData.create(23, item.titleData))
            AtomicViewUtils.applyTextDataHidden(subtitle, ZTextData.create(13, item.subtitleData))
            card.setOnClickListener {
                // When there is no provider or tracker the tap is still reported, just not
                // tracked.
                RequestHeaders.provider?.getTracker()?.trackClick(item)
                interaction?.onInfoRailType3Clicked(item.clickAction, item)
            }
            row.addView(card, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
