/*
 * Handles video snippet events for the restaurant page. A full-screen click dismisses through the
 * view model's activityUIListener when one is set, and videoPlaybackEnded always returns true.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class RestaurantVideoListener(private val viewModel: SnippetRestaurantViewModel) : VideoEventListener {

    override fun onFullScreenClicked(videoData: BaseVideoData?, playbackInfo: PlaybackInfo?) {
        viewModel.activityUIListener?.onDismiss()
    }

    override fun videoPlaybackEnded(): Boolean {
        return true
    }
}
