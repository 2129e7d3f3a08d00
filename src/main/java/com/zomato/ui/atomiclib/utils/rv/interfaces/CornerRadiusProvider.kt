package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The list's name for [com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider]. */
typealias CornerRadiusProvider = com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider
