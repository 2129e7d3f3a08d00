package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells its listener once the list has laid out (it has an adapter and no pending layout); posted
 * on the list, it tries again on the next frame until then.
 */
class RecyclerViewReadyNotifier(val view: RecyclerView) {

    fun interface Listener {
        fun onReady()
    }

    var listener: Listener? = null

    val runnable: Runnable = object : Runnable {
        override fun run() {
            if (view.adapter != null && !view.isComputingLayout && !view.isLayoutRequested) {
                listener?.onReady()
            } else {
                view.post(this)
            }
        }
    }
}
