package com.zomato.android.locationkit.utils

/**
 * Who handles the location the user picks: INTERNAL, the location screens themselves (confirm on
 * the map, save); EXTERNAL, the screen that opened the search, which gets it back as the result.
 */
enum class ResultType {
    INTERNAL,
    EXTERNAL
}
