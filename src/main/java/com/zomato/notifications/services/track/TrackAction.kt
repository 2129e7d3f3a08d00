package com.zomato.notifications.services.track

/** What a tracking call reports of a notification, as the server names it. */
enum class TrackAction(val action: String) {
    ACTION_RECEIVED("received"),
    ACTION_CLICKED("clicked"),
}
