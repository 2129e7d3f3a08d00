package com.zomato.android.zcommons.baseClasses

/**
 * The kind of screen whose lifecycle event is tracked.
 */
enum class UI_TYPE {
    ACTIVITY,
    FRAGMENT
}
