package com.zomato.library.mediakit.reviews.api.model

import java.io.Serializable

/** A tag chosen for a review: its id, the text shown and the key it is posted back under. */
data class ReviewTagItemData(
    var tagId: Int,
    var text: String?,
    var postKey: String?
) : Serializable
