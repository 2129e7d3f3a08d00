package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/** Told when a view is clicked. */
fun interface ClickCallback {
    fun onClick(view: View)
}
