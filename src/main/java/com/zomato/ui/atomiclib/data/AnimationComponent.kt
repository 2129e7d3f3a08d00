package com.zomato.ui.atomiclib.data

import android.view.animation.Interpolator
import java.io.Serializable

/** A view animation: its anim resource, its length in ms and its interpolator. */
data class AnimationComponent(
    val animRes: Int? = null,
    val time: Long? = null,
    val interpolator: Interpolator? = null
) : Serializable {
    val durationMillis: Long? get() = time
}
