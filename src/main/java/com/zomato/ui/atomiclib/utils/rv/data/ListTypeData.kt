package com.zomato.ui.atomiclib.utils.rv.data

/** The name some screens give [ListTypeProvider]. */
typealias ListTypeData = ListTypeProvider
