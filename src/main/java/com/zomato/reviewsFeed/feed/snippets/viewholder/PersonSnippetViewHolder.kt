/*
 * Holds the views of a person card and turns taps on it into PersonSnippetListener calls. The
 * one-argument constructor only looks up the views. The three-argument constructor first runs it,
 * then stores the view model and listener and attaches click handlers to the image, the whole
 * layout and the toggle button. Each handler reads viewModel and listener when it is tapped, not
 * when it is attached, so binding new data later changes what it sends.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.uitracking.TrackingData

class PersonSnippetViewHolder : RecyclerView.ViewHolder {
    var viewModel: FeedPersonSnippetVM? = null
    val bgLayout: LinearLayout
    val personImage: ZRoundedImageView
    val titleText: ZTextView
    val subtitleText: ZTextView
    val toggleButton: ZButton

    val tagsLayout: FlexboxLayout

    val ratingSnippet: RatingSnippetItem

    val iconLeft: ZIconFontTextView
    val icon: ZIconFontTextView

    /**
     * When this is null, taps on the card report nothing.
     */
    var listener: PersonSnippetListener? = null

    interface PersonSnippetListener {
        fun onFeedSnippetType3ItemClicked(
            postId: String,
            trackingDataList: List<TrackingData>?
        )

        fun onFeedSnippetType3RightButtonClicked(
            clickActionItem: ActionItemData?,
            rightButton: View,
        )

        fun onFeedSnippetType3PersonDetailsClicked(
            actionItem: ActionItemData?,
            extra: Any?,
        )
    }

    constructor(itemView: View) : super(itemView) {
        bgLayout = itemView.findViewById(R.id.itemFeedSnippetType3BgLayout)
        personImage = itemView.findViewById(R.id.feedItemCardPersonImage)
        titleText = itemView.findViewById(R.id.feedItemCardPersonTitle)
        subtitleText = itemView.findViewById(R.id.feedItemCardPersonSubtitle)
        toggleButton = itemView.findViewById(R.id.itemFeedSnippetType3ToggleButton)
        ratingSnippet = itemView.findViewById(R.id.ratingSnippet)
        icon = itemView.findViewById(R.id.icon)
        iconLeft = itemView.findViewById(R.id.icon_left)
        tagsLayout = itemView.findViewById(R.id.tagsLayout)
    }

    constructor(
        itemView: View, vm: FeedPersonSnippetVM,
        listener: PersonSnippetListener?
    ) : this(itemView) {
        this.viewModel = vm
        this.listener = listener
        // The image's own click action goes to the listener; without it (or a listener) the
        // image opens the person's details as the layout does.
        personImage.setOnClickListener {
            val clickAction = viewModel?.data?.imageData?.clickAction
            // Copied into a local because a mutable property can't be smart-cast after the null
            // check.
            val listener = this.listener
            if (clickAction != null && listener != null) {
                listener.onFeedSnippetType3PersonDetailsClicked(clickAction, null)
            } else {
                onDetailsClicked()
            }
        }
        bgLayout.setOnClickListener { onDetailsClicked() }
        // RightButtonClickListener sends the right button's click action together with this toggle
        // view.
        toggleButton.setOnClickListener(RightButtonClickListener(this))
        toggleButton.setCornerRadius(ResourceUtils.getDimensionPixelOffset2(R.dimen.corner_radius_small))
    }

    // Prefers the person's click action; otherwise opens the post itself.
    fun onDetailsClicked() {
        // Takes one snapshot of the listener so both branches below use the same one.
        val listener = listener
        viewModel?.data?.clickAction?.let {
            listener?.onFeedSnippetType3PersonDetailsClicked(it, null)
            // Returns from onDetailsClicked itself, not only from the lambda, so the post branch
            // runs only when there is no click action. For example, with clickAction set and
            // postId "p1", only the person-details call is made. If the listener is null, the
            // method still returns here and nothing is called.
            return
        }

        // If there is neither a click action nor a post ID, the tap reports nothing.
        viewModel?.data?.postId?.let {
            listener?.onFeedSnippetType3ItemClicked(it, viewModel?.data?.feedPostTrackingDataList)
        }
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
