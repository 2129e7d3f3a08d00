package com.zomato.ui.atomiclib.snippets

/** The name the snippets give [com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacing]. */
typealias ItemSpacing = com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacing
