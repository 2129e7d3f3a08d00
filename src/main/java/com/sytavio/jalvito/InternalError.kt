package com.sytavio.jalvito

/**
 * Why setting JalviTo up failed; the name is the JalviToException's message.
 */
enum class InternalError {
    DEVICE_IO_ERROR,
    OUT_OF_MEMORY,
    ERROR_LOADING_SHAZAM_CORE
}
