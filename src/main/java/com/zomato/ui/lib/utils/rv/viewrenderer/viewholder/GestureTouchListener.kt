/*
 * Item touch listener that passes each intercepted event to a gesture detector. The list
 * intercepts exactly when the detector reports the event handled.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class GestureTouchListener(private val detector: GestureDetector) :
    RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return detector.onTouchEvent(e)
    }
}
