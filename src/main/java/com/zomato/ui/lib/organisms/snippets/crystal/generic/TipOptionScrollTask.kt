/*
 * Smooth-scrolls a tip option row horizontally. For example, with a screen width of 1080, a start
 * of 900 and a delta of 200, it scrolls to 1100. Otherwise, a start of 0 scrolls to minus the
 * delta.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

class TipOptionScrollTask(
    val optionView: CartRiderTipOptionView,
    val startOffset: Int,
    val scrollDelta: Int
) : Runnable {

    override fun run() {
        val widthPixels = optionView.context.resources.displayMetrics.widthPixels
        if (startOffset + scrollDelta >= widthPixels) {
            optionView.smoothScrollTo(startOffset + scrollDelta, 0)
        } else if (startOffset == 0) {
            optionView.smoothScrollTo(-scrollDelta, 0)
        }
    }
}
