/*
 * Holds a row of buttons inside one LinearLayout and turns taps into HorizontalButtonsListener
 * calls. The three-argument constructor first runs the one-argument one, which finds the layout.
 * It then stores the view model and listener and attaches one handler to the whole layout and one
 * to each child. Every handler reads viewModel and listener when tapped, so assigning them later
 * changes what is reported.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData

class HorizontalButtonsViewHolder : RecyclerView.ViewHolder {
    var viewModel: HorizontalButtonsSnippetVM? = null

    val bgLayout: LinearLayout

    var listener: HorizontalButtonsListener? = null

    constructor(itemView: View, vm: HorizontalButtonsSnippetVM,
        listener: HorizontalButtonsListener?
    ) : this(itemView) {
        this.viewModel = vm
        this.listener = listener
        // Uses the listener field rather than the constructor argument.
        bgLayout.setOnClickListener {
            viewModel?.data?.let { this.listener?.onHorizontalButtonLayoutClicked(it, it.feedPostTrackingDataList) }
        }
        // Children are wired once, by position, so child i always reports index i. Children added
        // after construction get no handler from this loop.
        for (i in 0 until bgLayout.childCount) {
            bgLayout.getChildAt(i)?.let {
                it.setOnClickListener(HorizontalButtonClickListener(this, i))
                // Only ZButton children get rounded corners; other child views keep their own
                // shape.
                if (it is ZButton) {
                    it.setCornerRadius(ResourceUtils.getDimensionPixelOffset2(R.dimen.corner_radius_small))
                }
            }
        }
    }

    constructor(itemView: View) : super(itemView) {
        bgLayout = itemView.findViewById(R.id.itemHorizontalButtonsSnippetBgLayout)
    }

    interface HorizontalButtonsListener {
        fun onHorizontalButtonClicked(item: FeedPostItem, index: Int, data: ToggleButtonData?)
        fun onHorizontalButtonLayoutClicked(item: FeedPostItem, trackingDataList: List<TrackingData>?)
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
