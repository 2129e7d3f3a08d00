package com.clevertap.android.sdk.inbox

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The shrinker's merge of several click listeners: [kind] picks the caller's case, [target] is the
 * view or page clicked and [payload] its data. 3: a type 4 story's more icon (its tap is tracked,
 * then its click action runs); 13: a restaurant rating row's info icon (its click action goes to
 * the row's interaction).
 */
class DispatchingClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val storyFrag = target as ZStoryFragmentType4
                val storyData = payload as ZStoryType4Data
                val moreIcon = storyData.rightIconsContainer?.moreIcon
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackClick(moreIcon, "tap", null, null, null)
                }
                // Only a page still attached to a live activity runs the action.
                val act = storyFrag.takeIf { it.isAdded }?.activity ?: return
                if (act.isFinishing || act.isDestroyed) return
                storyFrag.handleAction(moreIcon?.clickAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
            }
            13 -> {
                val holder = target as RatingViewHolder
                holder.interaction.onRatingInfoClicked(payload as ActionItemData)
            }
        }
    }
}
