package com.zomato.android.zcommons.refreshAction.data

/**
 * Which loader a pay cart's refresh shows: over the whole page, or shimmers on the right of the
 * listed rows.
 */
enum class ZomatoPayLoaderType {
    full_page,
    shimmer_right_container
}
