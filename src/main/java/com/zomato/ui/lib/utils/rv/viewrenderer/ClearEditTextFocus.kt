package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * Payload telling a text input row to give up focus (the page has hidden the keyboard).
 */
class ClearEditTextFocus {
    override fun equals(other: Any?): Boolean = other is ClearEditTextFocus

    override fun hashCode(): Int = javaClass.hashCode()
}
