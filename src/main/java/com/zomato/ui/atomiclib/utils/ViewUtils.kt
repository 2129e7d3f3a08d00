package com.zomato.ui.atomiclib.utils

/** The name some snippets give the view utilities. */
typealias ViewUtils = AtomicViewUtils
