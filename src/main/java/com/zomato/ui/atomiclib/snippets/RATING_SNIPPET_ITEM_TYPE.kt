package com.zomato.ui.atomiclib.snippets

/** The kinds of rating that a RatingSnippetItemData carries ("type" in its JSON). */
object RATING_SNIPPET_ITEM_TYPE {
    const val tag = "tag"
    const val stars = "stars"
    const val bar = "bar"
    const val solo_star = "solo_star"
    const val text = "text"
}
