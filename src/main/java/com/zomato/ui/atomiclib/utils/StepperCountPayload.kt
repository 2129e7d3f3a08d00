package com.zomato.ui.atomiclib.utils

/** Updates a stepper row's count and title in place. */
data class StepperCountPayload(val count: Int, val title: String?)
