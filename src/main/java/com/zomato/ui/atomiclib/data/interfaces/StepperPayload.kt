package com.zomato.ui.atomiclib.data.interfaces

/** A payload that changes a stepper. */
interface StepperPayload
