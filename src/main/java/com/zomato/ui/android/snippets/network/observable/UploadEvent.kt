package com.zomato.ui.android.snippets.network.observable

/**
 * The outcome of an upload (a review, comment, booking…) that [UploadManagerObservable] hands to
 * its observers: [requestType] says what was sent (e.g. 102 review delete, 800 comment, 9001
 * booking), [status] whether it went through, [data] what the server returned.
 */
data class UploadEvent(
    val requestType: Int,
    val userId: Int,
    val id: Int,
    val data: Any?,
    val resId: Int,
    val status: Boolean,
    val entityId: String,
    val extra: Any?
)
