package com.zomato.android.zcommons.zStories.db

import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import java.util.concurrent.ConcurrentHashMap

/**
 * The stories kept on the device while the app runs: the index each story (the stories page's under
 * no id) was left on, and the collections saved.
 */
class ZStoriesDAO {
    private val records = ConcurrentHashMap<String, StoryIndexRecord>()
    private val collections = mutableListOf<ZStoriesCollectionData>()

    fun getStoryFromDb(storyId: String?): StoryIndexRecord? = records[storyId.orEmpty()]

    /** The record of [storyId] when it was left on [page]. */
    fun fetchStoriesPage(page: Int, storyId: String): StoryIndexRecord? = records[storyId]?.takeIf { it.index == page }

    fun fetchStoryDetails(storyId: String): StoryIndexRecord? = records[storyId]

    @Synchronized
    fun saveStoriesCollection(data: ZStoriesCollectionData) {
        collections += data
    }
}
