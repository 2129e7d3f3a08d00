package com.zomato.ui.atomiclib.utils.rv.interfaces

/** How an item's decoration is drawn. */
interface DecorationConfig
