package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZVibesList

/**
 * Feeds StoriesPagerAdapter; getVibesListAt must accept every position from 0 until
 * getPageCount().
 */
interface StoriesPagerDataSource {
    /**
     * Returns the total number of stories available.
     */
    fun getPageCount(): Int

    /**
     * Returns the [ZVibesList] at the specified [position].
     */
    fun getVibesListAt(position: Int): ZVibesList

    /**
     * Returns the [ZStoryTypePiggybackData] at the specified [position].
     */
    fun getPiggybackDataAt(position: Int): ZStoryTypePiggybackData?

    /**
     * Returns the starting position in the pager.
     */
    fun getStartPosition(): Int
}
