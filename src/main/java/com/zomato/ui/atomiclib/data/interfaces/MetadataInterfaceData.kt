package com.zomato.ui.atomiclib.data.interfaces

/** The metadata of an item with a stepper. */
interface MetadataInterfaceData
