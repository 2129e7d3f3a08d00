package com.zomato.ui.atomiclib.utils

/** The name some views give a [LifecycleEventListener]. */
typealias LifecycleHandler = LifecycleEventListener
