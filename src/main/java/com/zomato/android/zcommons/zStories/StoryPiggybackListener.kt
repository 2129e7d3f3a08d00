/*
 * Host callbacks for the stories screen covering loading and pause state, finishing, the piggyback
 * and page in view, swipe-up progress and the current index.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData

interface StoryPiggybackListener {
    fun setLoading(isLoading: Boolean)
    fun setPaused(isPaused: Boolean)
    fun onStoriesFinished(isForward: Boolean)
    fun onPiggybackChanged(piggyback: ZStoryTypePiggybackData?)
    fun onSwipeUpProgress(swipeUp: SwipeUpContainerData, swipeUpViewHeight: Int, progressPercentage: Float)
    fun onPageChanged(page: Int)
    fun getCurrentIndex(): Int?
}
