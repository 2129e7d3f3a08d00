package com.zomato.ui.atomiclib.data

import java.io.Serializable

/** Lengths of the parts of an animation in ms. */
data class AnimData(
    val duration: Long? = null,
    val startDelay: Long? = null
) : Serializable
