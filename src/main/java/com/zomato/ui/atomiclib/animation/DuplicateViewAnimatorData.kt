/*
 * Carries the show flag and duplicate count read from JSON, plus the container, view and start
 * point that code sets at run time, for an animation that duplicates a view.
 */
package com.zomato.ui.atomiclib.animation

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DuplicateViewAnimatorData(
    @Expose @SerializedName("show_animation") val shouldShowAnimation: Boolean? = null,
    @Expose @SerializedName("view_count") val duplicateViewCount: Int? = DEFAULT_TIPS_ANIMATION_DUPLICATE_COUNT,
    var container: ViewGroup? = null,
    var animatedView: View? = null,
    var startPoint: Point? = null,
    ) : Serializable {
    companion object {
        /**
         * Used when the constructor gets no duplicateViewCount.
         */
        const val DEFAULT_TIPS_ANIMATION_DUPLICATE_COUNT = 5
    }
}
