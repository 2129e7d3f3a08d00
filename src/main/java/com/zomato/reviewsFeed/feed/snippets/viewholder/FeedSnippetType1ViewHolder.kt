/*
 * Type 1 follow-card holder that styles its container and forwards cross, follow and card clicks
 * to FeedSnippetType1Listener. Handlers read vm and listener when they fire, so both can be
 * swapped after construction. Only the secondary constructor attaches handlers.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Built through this constructor alone, the card gets its background but no click handlers, and vm
 * and listener stay null.
 */
class FeedSnippetType1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val bgLayout = itemView.findViewById<LinearLayout>(R.id.itemFeedSnippetType1FollowCardBgLayout)
    val image = itemView.findViewById<ZCircularImageView>(R.id.itemFeedSnippetType1FollowCardImage)
    val title = itemView.findViewById<ZTextView>(R.id.itemFeedSnippetType1FollowCardTitle)
    val subtitle = itemView.findViewById<ZTextView>(R.id.itemFeedSnippetType1FollowCardSubtitle)
    val toggleButton = itemView.findViewById<ZButton>(R.id.itemFeedSnippetType1FollowCardToggleButton)
    val closeIcon = itemView.findViewById<ZIconFontTextView>(R.id.itemFeedSnippetType1FollowCardCloseIcon)

    var vm: FeedPersonSnippetVM? = null
    var listener: FeedSnippetType1Listener? = null

    /**
     * The init block below runs before this body, so the container background is set either way.
     */
    constructor(itemView: View, vm: FeedPersonSnippetVM, listener: FeedSnippetType1Listener?): this(itemView) {
        this.vm = vm
        this.listener = listener
        closeIcon.setOnClickListener {
            // The cross click needs a non-null id; otherwise the click is ignored.
            this.vm?.data?.id?.let { id -> this.listener?.onFeedSnippetType1CrossClicked(id, this.vm?.data?.feedPostTrackingDataList) }
        }
        // Follow taps go through the debounced handler, so rapid repeat taps are filtered.
        toggleButton.setOnClickListener(FeedSnippetType1FollowClickListener(this))
        // The listener is called even when vm or its data is null, with null arguments.
        bgLayout.setOnClickListener {
            this.listener?.onFeedSnippetType1ItemClicked(this.vm?.data?.clickAction, this.vm?.data?.feedPostTrackingDataList)
        }
        toggleButton.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small))
    }

    init {
        // The color, radius and padding are resolved once per holder and applied to the
        // container's rounded background.
        val col = ResourceUtils.getColor(R.color.sushi_grey_200)
        val dim = ResourceUtils.getDimension(R.dimen.corner_radius_small)
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

        itemView.findViewById<FrameLayout>(R.id.container).apply {
            AtomicViewUtils.setRoundedBackground(this, 0, dim, col, padding)
        }
    }

    interface FeedSnippetType1Listener {
        fun onFeedSnippetType1CrossClicked(id: String?, trackingData: List<TrackingData>?)
        fun onFeedSnippetType1FollowClicked(id: String?, buttonData: ToggleButtonData?)
        fun onFeedSnippetType1ItemClicked(actionItem: ActionItemData?, trackingData: List<TrackingData>?)
    }

}
