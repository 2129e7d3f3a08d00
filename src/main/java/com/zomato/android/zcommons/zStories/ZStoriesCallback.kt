/*
 * Declares one hook that tells the implementer to refresh.
 */
package com.zomato.android.zcommons.zStories

interface ZStoriesCallback {
    fun onRefresh()
}
