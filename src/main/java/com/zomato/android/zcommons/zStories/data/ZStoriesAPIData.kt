package com.zomato.android.zcommons.zStories.data

import java.io.Serializable

/**
 * The answer of the stories' badges page details (`ZStoriesApi.fetchPageDetails`). No file reads
 * a field of it yet.
 */
class ZStoriesAPIData : Serializable
