package com.zomato.android.zcommons.baseClasses

/**
 * The lifecycle events that activities and fragments report to the commons communicator.
 */
enum class UI_EVENT_TYPE {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
    ATTACHED,
    DETACHED
}
