/*
 * A Scroller that ignores any duration passed to startScroll and always uses the one given at
 * construction, so every scroll it drives takes the same time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.widget.Scroller

class FixedDurationScroller(context: Context, private val duration: Int) : Scroller(context) {

    override fun startScroll(
        startX: Int,
        startY: Int,
        dx: Int,
        dy: Int,
        duration: Int
    ) {
        // this.duration is the constructor value; the parameter with the same name is ignored.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(
            startX,
            startY,
            dx,
            dy,
            duration
        )
    }
}
