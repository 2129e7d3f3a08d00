package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/** Told when a view is clicked. */
interface ViewClickListener {
    fun onViewClicked(view: View?) {}
}
