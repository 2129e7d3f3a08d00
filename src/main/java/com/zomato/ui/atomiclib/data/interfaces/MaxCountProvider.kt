package com.zomato.ui.atomiclib.data.interfaces

/** A payload that sets a stepper's maximum count. */
interface MaxCountProvider {
    val maxCount: Int?
}
