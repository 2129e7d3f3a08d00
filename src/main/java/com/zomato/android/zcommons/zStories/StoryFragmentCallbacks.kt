package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.android.zcommons.zStories.db.StoryIndexRecord
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Host contract for story pages, covering playback state, paging, tracking and data loading.
 */
interface StoryFragmentCallbacks {
    fun onStoryEnd()
    fun onSwipeUpProgress(data: SwipeUpContainerData, index: Int, progressPercentage: Float)
    fun setProgressPaused(paused: Boolean)
    fun setStoriesLoading(loading: Boolean)
    fun onStoriesFinished(forward: Boolean)
    fun onPageChanged(position: Int)
    fun onDismiss()

    /**
     * Nullable, so callers must handle there being no current index.
     */
    fun getCurrentPageIndex(): Int?
    fun showNextStory()
    fun onNextStory()
    fun onPreviousStory()
    /** A page's timer was given a negative duration: the page cannot run. */
    fun onInvalidStoryDuration()
    fun onBottomContainerClicked(data: ZStoryType2Data)
    fun clearStories()

    fun trackStoryEvent(data: BaseTrackingData?, eventName: String)

    fun getStoryType(): String
    fun getStoryId(): String

    /**
     * Suspending loaders need a coroutine; a null record from loadStoryFromDB must be handled.
     */
    suspend fun fetchStoryById(storyId: String): Resource<ZStoriesResponseData>
    suspend fun fetchStoryPage(pageIndex: Int, type: String): Resource<ZStoriesResponseData>
    suspend fun loadStoryFromDB(storyId: String): StoryIndexRecord?
}
