/*
 * Declares a callback for a limit being exceeded; its default does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

interface OverLimitListener {
    fun onLimitExceeded() {}
}
