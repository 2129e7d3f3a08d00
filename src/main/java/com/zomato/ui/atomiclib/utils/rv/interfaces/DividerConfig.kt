package com.zomato.ui.atomiclib.utils.rv.interfaces

/** How the divider under an item is drawn. */
interface DividerConfig
