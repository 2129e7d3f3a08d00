package com.zomato.ui.atomiclib.data

import java.io.Serializable

/** How a view switcher swaps its children: the animations in and out and the time between swaps. */
data class SwitchAnimData(
    val switchInAnimData: AnimationComponent? = null,
    val switchOutAnimData: AnimationComponent? = null,
    val intervalTime: Long? = null
) : Serializable {
    val inAnimationComponent: AnimationComponent? get() = switchInAnimData
    val outAnimationComponent: AnimationComponent? get() = switchOutAnimData
}
