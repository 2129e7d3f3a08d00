package com.zomato.ui.lib.utils

/**
 * The look of the status bar over a page: light (dark icons) or dark (light icons).
 */
enum class CurrentStatusBar {
    LIGHT,
    DARK
}
