package com.zomato.android.zcommons.utils

/**
 * The location listener that the app hands the upload manager at start: ZcommonsUtils is that
 * listener, under the short name the app gives it.
 */
typealias c0 = ZcommonsUtils
