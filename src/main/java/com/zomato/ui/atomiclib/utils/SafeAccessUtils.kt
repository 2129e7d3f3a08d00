package com.zomato.ui.atomiclib.utils

/** The name some callers give the list and activity checks of [ListUtils2]. */
typealias SafeAccessUtils = ListUtils2
