package com.zomato.ui.atomiclib.molecules

/**
 * This exception indicates that something went wrong with a Lottie composition.
 */
class LottieCompositionException : Exception {
    /**
     * Takes both a message and the underlying cause; there is no constructor without a cause.
     */
    constructor(message: String, exception: Throwable) : super(message, exception) {}
}
