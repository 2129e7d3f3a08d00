package com.zomato.android.zcommons.nocontentview

/**
 * What a no-content view stands for: an empty result or an error.
 */
enum class NoContentViewType {
    EMPTY,
    ERROR
}
