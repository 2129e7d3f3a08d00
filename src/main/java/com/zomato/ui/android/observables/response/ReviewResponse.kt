package com.zomato.ui.android.observables.response

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.zdatakit.restaurantModals.Review

/** A review being written or updated: [Type.STARTED], then [Type.FINISHED] with the review if any. */
class ReviewResponse(
    val review: Review?,
    val sourceType: ObservableSourceType,
    val type: Type
) {
    enum class Type {
        STARTED,
        FINISHED
    }
}
