package com.zomato.android.zcommons.utils

/**
 * The location listener that the app hands the upload manager at start: ZcommonsUtils is that
 * listener, under the name the app gives it.
 */
typealias UploadLocationFetchListener = ZcommonsUtils
