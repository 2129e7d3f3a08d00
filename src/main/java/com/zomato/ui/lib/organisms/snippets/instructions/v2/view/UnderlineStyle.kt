package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View

/**
 * Follows the pills' horizontal scroll: once the user scrolls, the pills that come into view
 * animate in.
 */
class UnderlineStyle(private val instructionsView: DeliveryInstructionsView) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollX != oldScrollX) instructionsView.startPillAnimations(3.3f + scrollX.toFloat() / (v?.width?.takeIf { it > 0 } ?: 1))
    }
}
