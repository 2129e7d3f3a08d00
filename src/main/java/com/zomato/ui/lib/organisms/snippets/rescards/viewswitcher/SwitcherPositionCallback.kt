/*
 * Hears switcher position changes; the empty default makes overriding optional.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

interface SwitcherPositionCallback {
    fun onPositionChanged(position: Int) {}
}
