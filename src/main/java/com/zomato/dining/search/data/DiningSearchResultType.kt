package com.zomato.dining.search.data

/**
 * Which dining search a page runs, with the path its results are asked from when the page's
 * action gives no url of its own.
 */
enum class DiningSearchResultType(val url: String) {
    GENERIC("dining/search")
}
