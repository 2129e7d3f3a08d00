/*
 * Gson model for an editorial rating card: a title, the "subtitle1" text, an image, a rating tag,
 * a list of rating snippets and a click action.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * Every property except ratingSnippets defaults to null, so a Kotlin caller must always pass the
 * snippet list, although null is accepted.
 */
class EditorialRatingCardData(
    @SerializedName("title")
    @Expose
    private val titleText: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    private val subtitleText: TextData? = null,

    @SerializedName("image")
    @Expose
    private val image: ImageData? = null,

    @SerializedName("rating")
    @Expose
    private val rating: TagData? = null,

    @SerializedName("rating_snippets")
    @Expose
    private val ratingSnippets: List<RatingSnippetItemData>?,

    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null,
) {
}
