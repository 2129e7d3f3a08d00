package com.zomato.ui.atomiclib.compose.data

/** The sizes of a Compose button, as its data names them. */
enum class ButtonDimensions(val size: String) {
    SMALL("SMALL"),
    MEDIUM("MEDIUM"),
    LARGE("LARGE"),
}
