package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The divider drawn under an item. */
interface DividerData
