/*
 * Holds the views of a restaurant card and reports a tap on its layout to a ResSnippetListener.
 * Unlike the other holders here, it keeps a FeedSnippetType4Data directly instead of a view model.
 * Because data starts as null, it must be assigned before a tap can report anything.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData

class ResSnippetViewHolder : RecyclerView.ViewHolder {
    val bgLayout: LinearLayout
    val resImage: ZRoundedImageView
    val titleText: ZTextView
    val subtitleText: ZTextView
    val subtitle2Text: ZTextView
    val promoTag: ZTag
    val rightAction: ZButton

    /**
     * The layout handler reads this when the tap happens, so replacing it changes what the next
     * tap sends.
     */
    var data : FeedSnippetType4Data? = null
    var listener: ResSnippetListener? = null

    interface ResSnippetListener {
        fun onFeedSnippetType4ItemClicked(
            actionItem: ActionItemData?,
            trackingDataList: List<TrackingData>?
        )
    }

    constructor(itemView: View) : super(itemView) {
        bgLayout = itemView.findViewById(R.id.itemFeedSnippetType4BgLayout)
        resImage = itemView.findViewById(R.id.itemFeedCardResImage)
        titleText = itemView.findViewById(R.id.itemFeedCardResTitle)
        subtitleText = itemView.findViewById(R.id.itemFeedCardResSubtitle)
        subtitle2Text = itemView.findViewById(R.id.subtitle2)
        promoTag = itemView.findViewById(R.id.promo_tag)
        rightAction = itemView.findViewById(R.id.rightAction)
    }

    /**
     * The click lambda below captures the constructor's listener argument, not the field. Setting
     * the listener field later does not change where layout taps go.
     */
    constructor(itemView: View, listener: ResSnippetListener?) : this(itemView) {
        this.listener = listener
        // The click is forwarded only when both a click action and a listener exist.
        bgLayout.setOnClickListener {
            data?.clickAction?.let { listener?.onFeedSnippetType4ItemClicked(it, data?.feedPostTrackingDataList) }
        }
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
