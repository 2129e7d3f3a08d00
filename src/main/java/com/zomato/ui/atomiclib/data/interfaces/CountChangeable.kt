package com.zomato.ui.atomiclib.data.interfaces

/** A payload that changes a stepper's count. */
interface CountChangeable {
    val count: Int?
}
