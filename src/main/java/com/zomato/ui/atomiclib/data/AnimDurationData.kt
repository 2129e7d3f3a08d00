package com.zomato.ui.atomiclib.data

import java.io.Serializable

/** The length of an animation in ms. */
data class AnimDurationData(val duration: Long? = null) : Serializable
