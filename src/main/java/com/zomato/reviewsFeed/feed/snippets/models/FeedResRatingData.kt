package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.JsonAdapter
import com.zomato.reviewsFeed.feed.snippets.utils.RatingJsonDeserializer
import java.io.Serializable

/** A restaurant's rating in the feed: its kind ("type") and, for a balloon, the rating it holds. */
@JsonAdapter(RatingJsonDeserializer::class)
class FeedResRatingData(val type: String?, val ratingData: Any?) : Serializable
