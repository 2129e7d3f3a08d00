package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/** A bot option with a stepper: the count the user has set on it. */
data class ZiaStepperInteractiveType(override val type: String = InteractiveType.stepper, var currentCount: Int = 0) : InteractiveType(type),
    Serializable
