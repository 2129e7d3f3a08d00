package com.zomato.ui.atomiclib.data.stepper

/** A list payload that sets the count of an item's stepper. */
data class StepperPayload(val count: Int, val id: String? = null)
