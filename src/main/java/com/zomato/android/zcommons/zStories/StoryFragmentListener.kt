/*
 * Callbacks a story page uses to tell its host about pausing, navigation requests and dismissal.
 */
package com.zomato.android.zcommons.zStories

interface StoryFragmentListener {
    fun onProgressPaused(isPaused: Boolean)
    fun onNavigationRequested()
    fun onDismiss()
}
