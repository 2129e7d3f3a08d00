package com.zomato.ui.android.observables.response

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType

/** A review was liked or unliked (or its action failed), as published by ReviewUserActionObservable. */
class ResponseEvent(
    val reviewId: Int,
    val isLiked: Boolean,
    val type: ObservableSourceType
)
