package com.zomato.ui.lib.organisms.snippets.crystal.data

import java.io.Serializable

/**
 * What the feedback screen starts from: the rating given, its title and the post-back params; the
 * page keeps the rating and title it loads, and the rating before it ([deltaData]).
 */
data class FeedbackInitModel(
    var rating: Int?,
    var title: String?,
    val params: HashMap<String, String>
) : Serializable {
    val deltaData = DeltaData()

    /** What changed since the page opened, sent with each load and submit. */
    class DeltaData(var previousRating: Int? = null) : Serializable
}
