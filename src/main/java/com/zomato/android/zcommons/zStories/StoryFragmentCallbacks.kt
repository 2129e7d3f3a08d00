package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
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
    /** Whether the pages take taps and swipes again (a long press on a page held them). */
    fun setInteractionEnabled(enabled: Boolean)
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
    /** A page's media could not be shown (a failed load or playback, a negative duration). */
    fun onStoryError()
    /** A page's media plays again after an error. */
    fun onStoryErrorResolved()
    /** A type 3 page's media (its image, or its video's first frame) is on screen. */
    fun onStoryRendered(data: ZStoryType3Data?, storyId: String)
    /** A type 3 page leaves its story for the next or the previous one. */
    fun onStorySwitched()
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
