package com.zomato.ui.android.snippets.network.observable

/**
 * An upload that has just started, published before its request is sent so that observers can
 * show it at once; its [UploadEvent] with the same [requestType] follows when it ends.
 */
data class UploadEvent2(
    val requestType: Int,
    val id: Int,
    val entityId: String,
    val data: Any?
)
