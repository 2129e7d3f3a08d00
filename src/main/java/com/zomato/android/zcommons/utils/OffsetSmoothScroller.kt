package com.zomato.android.zcommons.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.r

class OffsetSmoothScroller constructor(
    private val offset: Int,
    private val time: Int?,
    context: Context?,
) :
    r(context) {
    override fun i(targetView: View?, snapPreference: Int): Int {
        // Adds offset to whatever the superclass returns.
        return super.i(targetView, snapPreference) + offset
    }

    override fun l(dx: Int): Int {
        // Ignores dx. Returns time, or 100 when time is null.
        return time ?: 100
    }

    override fun m(): Int {
        return -1
    }
}
