package com.zomato.ui.atomiclib.utils.rv.data

/** The name some callers give a [HorizontalListItemsProvider]. */
typealias HorizontalListItemsHolder = HorizontalListItemsProvider
