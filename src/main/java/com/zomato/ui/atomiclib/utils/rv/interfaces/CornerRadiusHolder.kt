package com.zomato.ui.atomiclib.utils.rv.interfaces

/** Another name for [com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider]. */
typealias CornerRadiusHolder = com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider
