package com.zomato.ui.atomiclib.snippets

/** A view that shows a tag rating. */
interface RatingSnippetContract {
    fun setRatingData(data: V2TagRatingData?)
}
