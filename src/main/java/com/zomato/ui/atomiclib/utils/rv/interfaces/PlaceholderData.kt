package com.zomato.ui.atomiclib.utils.rv.interfaces

/** What a decoration draws in place of an item still loading (a provider gives it per position). */
interface PlaceholderData
