package com.zomato.library.locations.newuser.ui.fragments

import android.view.DragEvent
import android.view.View

/**
 * Takes every drag on the map's overlay, as its touch listener takes every touch, so nothing is
 * dropped on the map.
 */
class StateDragListener : View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent?): Boolean = true
}
