package com.zomato.ui.atomiclib.utils

/** An image that could not be loaded, and why. */
class ImageLoadingFailedException(message: String?, cause: Throwable?) : Exception(message, cause)
