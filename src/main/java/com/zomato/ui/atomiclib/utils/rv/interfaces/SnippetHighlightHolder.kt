package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The name the cart gives a [HighlightDataProvider]. */
typealias SnippetHighlightHolder = HighlightDataProvider
