package com.zomato.ui.lib.organisms.snippets.imagetext.type19

/** Where a carousel's page dots go: over the pages, under them, or nowhere. */
enum class IndicatorPosition {
    inside,
    outside,
    none
}
