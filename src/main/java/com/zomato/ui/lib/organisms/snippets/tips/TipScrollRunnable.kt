/*
 * Smooth-scrolls the tip options horizontally when run: to start plus offset if that reaches the
 * screen width, else to minus offset when start is zero.
 */
package com.zomato.ui.lib.organisms.snippets.tips

class TipScrollRunnable constructor(private val tipOptions: TipOptionViewHolder, private val start: Int, private val offset: Int):
    Runnable {
    override fun run() {
        val screenWidth = tipOptions.context.resources.displayMetrics.widthPixels
        if (start + offset >= screenWidth) {
            tipOptions.smoothScrollTo(start + offset, 0)
        } else if (start == 0) {
            tipOptions.smoothScrollTo(-offset, 0)
        }
    }
}
