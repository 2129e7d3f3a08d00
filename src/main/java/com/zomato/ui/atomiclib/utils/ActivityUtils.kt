package com.zomato.ui.atomiclib.utils

/** The name some callers give the activity checks of [ListUtils2]. */
typealias ActivityUtils = ListUtils2
