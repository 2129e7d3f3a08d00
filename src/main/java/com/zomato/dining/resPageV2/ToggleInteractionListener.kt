/*
 * Handles a bookmark toggle on the restaurant page by redrawing the fragment's bookmark button for
 * the new selection and then calling prepare on the feed communicator. When the toggle was built
 * unselected, the button afterwards takes the toolbar icon colour that matches the app bar state.
 * This keeps it in line with the colours AppBarOffsetListener sets on the other header icons.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.ToggleButtonInteractionListener

class ToggleInteractionListener(
    private val fragment: ResPageV2Fragment,
    private val toggleData: ToggleButtonData
) : ToggleButtonInteractionListener {

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        // A null toggle payload is ignored and nothing is redrawn.
        data?.let {
            val fragCtx = fragment

            ToggleButtonHelper.bindBookmarkState(
                fragCtx.bookmarkButton,
                data.isSelected,
                "bookmark",
                ResourceUtils.getColor2(R.color.sushi_red_600),
                ResourceUtils.getColor2(R.color.sushi_white),
                null,
                null
            )

            FeedCommunicatorHolder.communicator.prepare()

            // toolbarState 1 means fully collapsed, so the collapsed icon colour applies here and
            // any other state gets the expanded colour.
            if (fragCtx.toolbarState == 1 && !toggleData.isSelected) {
                fragCtx.bookmarkButton?.setTextColor(fragCtx.collapsedIconColor)
            } else if (!toggleData.isSelected) {
                fragCtx.bookmarkButton?.setTextColor(fragCtx.expandedIconColor)
            }
        }
    }
}
