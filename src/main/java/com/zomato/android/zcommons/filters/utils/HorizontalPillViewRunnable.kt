package com.zomato.android.zcommons.filters.utils

import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView

/**
 * Posted to a pill row once it has taken new pills: kind 0 brings its rail back to the first pill.
 */
class HorizontalPillViewRunnable(private val view: HorizontalPillView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.scrollToStart()
        }
    }
}
