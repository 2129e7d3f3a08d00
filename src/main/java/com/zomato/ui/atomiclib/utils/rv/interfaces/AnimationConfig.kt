package com.zomato.ui.atomiclib.utils.rv.interfaces

/** How a list decoration animates an item (a provider gives it per position). */
interface AnimationConfig
