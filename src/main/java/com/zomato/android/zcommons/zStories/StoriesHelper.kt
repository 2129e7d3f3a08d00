package com.zomato.android.zcommons.zStories

/** What the stories screens share while the app runs: the ids of the stories watched to their end. */
object StoriesHelper {
    val viewedStoryIds: MutableSet<String> = mutableSetOf()
}
