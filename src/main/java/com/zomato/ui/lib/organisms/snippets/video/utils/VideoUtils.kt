package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayable
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.ToroUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import java.util.Collections

class VideoUtils {
    companion object{
        /**
         * Picks at most one item to autoplay: the most visible item whose snippet config has
         * autoplay set to 1. Because the comparison is strictly greater, ties keep the earlier
         * item and fully hidden items are never picked. For example, with visible fractions 0.5
         * (autoplay 1), 0.9 (autoplay 0) and 0.7 (autoplay 1), the result is the 0.7 item.
         */
        val autoplaySelector =  object : PlayerSelector {
            override fun select(container: Container, items: ArrayList<ToroPlayable>): Collection<ToroPlayable> {

                if (items.isEmpty()) return Collections.emptyList()

                var preferredItem: ToroPlayable? = null
                var preferredItemVisibleFraction = 0f

                for (item in items) {

                    val playerVisibleFraction = ToroUtils.visibleFraction(container, (item as? ToroPlayer)?.playerView)

                    // Items that are not VideoPlayable get null video data, so they can never be
                    // picked.
                    val videoPlayable = item as? VideoPlayable
                    val videoData = videoPlayable?.getVideoData()

                    if (playerVisibleFraction > preferredItemVisibleFraction) {
                        // The best fraction advances only for qualifying items, so a more visible
                        // item without autoplay does not block a less visible one that has it.
                        if (videoData?.snippetVideoConfig?.autoplay == 1) {
                            preferredItem = item
                            preferredItemVisibleFraction = playerVisibleFraction
                        }
                    }
                }

                return if (preferredItem == null) Collections.emptyList() else Collections.singletonList(preferredItem)
            }
        }


        /**
         * Works like autoplaySelector, but an item also qualifies when its video data reports it
         * is already playing. The most visible such item is kept even if autoplay is off.
         */
        val autoplayOrPlayingSelector =  object : PlayerSelector {
            override fun select(container: Container, items: ArrayList<ToroPlayable>): Collection<ToroPlayable> {

                if (items.isEmpty()) return Collections.emptyList()

                var preferredItem: ToroPlayable? = null
                var preferredItemVisibleFraction = 0f

                for (item in items) {

                    val playerVisibleFraction = ToroUtils.visibleFraction(container, (item as? ToroPlayer)?.playerView)

                    val videoPlayable = item as? VideoPlayable

                    val videoData = videoPlayable?.getVideoData()

                    if (playerVisibleFraction > preferredItemVisibleFraction) {
                        if (videoData?.snippetVideoConfig?.autoplay == 1 || videoData?.isPlaying() == true) {
                            preferredItem = item
                            preferredItemVisibleFraction = playerVisibleFraction
                        }
                    }
                }

                // Returns an empty list when nothing qualifies, otherwise a list holding only the
                // chosen item.
                return if (preferredItem == null) Collections.emptyList() else Collections.singletonList(preferredItem)
            }

        }
    }

}
