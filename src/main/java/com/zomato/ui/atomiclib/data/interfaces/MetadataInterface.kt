package com.zomato.ui.atomiclib.data.interfaces

/** An item with a stepper and metadata the page tracks. */
interface MetadataInterface
