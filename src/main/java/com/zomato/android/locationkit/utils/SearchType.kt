package com.zomato.android.locationkit.utils

/**
 * The kind of location search; [locationSearchType] is the value the search request sends.
 * PRECIZE searches around a restaurant (a starter config with a res id).
 */
enum class SearchType(val locationSearchType: String) {
    DEFAULT("default"),
    PRECIZE("precize"),
    INVALID("invalid")
}
