package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The corner style of an item's decoration (a provider gives it per position). */
interface CornerStyle
