package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

/**
 * What the stories screens share while the app runs: the ids of the stories watched to their end,
 * and the look of the rows that open a story (their ring: not seen, loading, seen).
 */
object StoriesHelper {
    val viewedStoryIds: MutableSet<String> = mutableSetOf()

    /** A row that opens a story: its story's id and its ring's state. */
    interface StoryStatusHolder {
        val storyId: String?
        var storyStatus: ProgressiveImageView.Status
    }

    /** Gives the rows of [adapter] that open the story [storyId] the ring state [status], and redraws them. */
    fun updateStoriesStatus(adapter: UniversalAdapter?, status: ProgressiveImageView.Status, storyId: String?) {
        if (adapter == null || storyId == null) return
        adapter.items.forEachIndexed { index, item ->
            if (item is StoryStatusHolder && item.storyId == storyId) {
                item.storyStatus = status
                adapter.notifyItemChanged(index)
            }
        }
    }
}
