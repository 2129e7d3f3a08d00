package com.zomato.ui.atomiclib.data.interfaces

/** An item whose stepper the page tracks. */
interface MetadataStepperItem
