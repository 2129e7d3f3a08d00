package com.zomato.android.zcommons.zStories

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.ToggleInteractionListener

/**
 * A type 4 story's toggle (its bookmark): a tap is tracked, the button shows its new state and the
 * host hears that a bookmark changed, as the type 3 story's own toggle listener does.
 */
class StoryToggleListener(private val fragment: ZStoryFragmentType4) : ToggleInteractionListener {
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        data ?: return
        RequestHeaders.provider?.getTracker()?.trackClick(data, "tap", null, null, null)
        ToggleButtonHelper.bindBookmarkState(
            fragment.binding?.toggleButton,
            data.isSelected,
            "bookmark",
            selectedColor = ResourceUtils.getColor(R.color.sushi_red_600),
            unSelectedColor = ResourceUtils.getColor(R.color.sushi_white)
        )
        FeedCommunicatorHolder.communicator.onBookmarkToggled()
    }
}
