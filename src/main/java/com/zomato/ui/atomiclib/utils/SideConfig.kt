package com.zomato.ui.atomiclib.utils

/** Which bottom corners of a view stay rounded. */
enum class SideConfig {
    LEFT, RIGHT, BOTH
}
