package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** A feed post as the server sends it: its ids and the snippets it is shown as. */
class FeedPostData(
    @Expose @SerializedName("post_id") var postId: String? = null,
    @Expose @SerializedName("review_id") var reviewId: String? = null,
    @Expose @SerializedName("res_id") var resId: String? = null,
    @Expose @SerializedName("experience_id") var experienceId: String? = null,
    @Expose @SerializedName("items") var items: List<SnippetResponseData>? = null
) : BaseTrackingData(), UniversalRvData
