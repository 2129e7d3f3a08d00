package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The name some callers give a [HighlightDataProvider]. */
typealias HighlightDataHolder = HighlightDataProvider
