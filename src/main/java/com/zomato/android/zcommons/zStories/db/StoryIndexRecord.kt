package com.zomato.android.zcommons.zStories.db

/** The stored index of the story last shown, for a story id (null for the stories page). */
data class StoryIndexRecord(
    val storyId: String?,
    val index: Int
)
