package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The style of a list section's header that a decoration draws (a provider gives it per position). */
interface HeaderDataHolder
