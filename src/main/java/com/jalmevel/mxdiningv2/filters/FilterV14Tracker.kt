package com.jalmevel.mxdiningv2.filters

/**
 * The filter sheet's tracking: [FilterV14Fragment.trackFilterAction] sends each action under its
 * name as the "FilterModalAction" event's primary value.
 */
class FilterV14Tracker {

    enum class FilterAction {
        Apply,
        ApplyClick,
        ClearAll,
        ClearAllClick,
        Closed,
    }
}
